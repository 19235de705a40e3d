package VelmeNo;

/** Game state shared by main and gameplay */
public class M {

    /** The screen that main draws and takes taps for */
    static int GameScreen;

    /** Turns a level from rows, as seen on screen, into [column][row] */
    static int[][] transpose(int[][] level) {
        int cols[][] = new int[level[0].length][level.length];
        for (int i = 0; i < level.length; i++) {
            for (int j = 0; j < level[i].length; j++) {
                cols[j][i] = level[i][j];
            }
        }
        return cols;
    }
}
