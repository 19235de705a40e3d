package VelmeNo;

/** One bird on the board */
public class Ball {

    /** Animation counter: picks the frame of the bird's strip */
    int ballAni;

    public Ball(int ani) {
        ballAni = ani;
    }
}
