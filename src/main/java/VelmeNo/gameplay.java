/*
 * Runs one board of a tap-to-pop puzzle on a Canvas: a 5 by 6 grid of birds, each holding a level
 * from 0 to 3, or -1 when the cell is empty. The constructor allocates the per-cell arrays, loads
 * the level layout and touch budget, and works out where each cell is drawn. Each repaint draws
 * the frame and, while M.GameScreen is 3, runs GameLogic, which moves the bird art, decides
 * between game over and level complete, and saves progress. A tap lowers a bird's level or pops a
 * level-0 bird. A popped bird sends four ghosts left, right, up and down, and checkcoll lets each
 * ghost hit the birds it reaches, so one tap can set off a chain. All of this state lives in the
 * fields shared by paint, HandleGame and the move methods.
 */
package VelmeNo;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class gameplay extends Canvas {

    /**
     * Shared object that owns the images, score, touch counters, level number, sound flag and menu
     * selection used on every frame.
     */
    main mGr;
    int count;
    /**
     * One Ball per cell; only its ballAni counter is read here, to pick the cell's animation
     * frame.
     */
    Ball[][] mBall;
    Random random = new Random();
    /**
     * Grid size: Xsize columns by Ysize rows. Every per-cell array is indexed [column][row] with
     * these bounds.
     */
    int Xsize = 5;
    int Ysize = 6;
    /**
     * Current level of each cell: -1 empty, 0 to 3 a bird of that level, also used as the first
     * index into mGr.bitmap. A tap or a ghost hit lowers it by one, and a level-0 bird becomes -1.
     */
    int bubble_state_check[][];
    /**
     * Target board for checkResult; the constructor fills every cell with -1, so the level is won
     * when every cell is empty.
     */
    int bubble_gamecheck[][];
    /**
     * Set when a cell's bird pops. It stays set, so the cell keeps drawing its blast and its four
     * ghosts.
     */
    boolean is_blast[][];
    int Xpos;
    int Ypos;
    /**
     * Spacing between cell centres: Xdis across, Ydis down. Xpos and Ypos give the centre of cell
     * [0][0].
     */
    int Xdis;
    int Ydis;
    /**
     * Top-left corner where each cell's bird image is drawn, so that the image is centred on its
     * grid point.
     */
    int pos_img_x[][];
    int pos_img_y[][];
    /**
     * Top-left of an mTex_move-sized box centred on the cell. Ghosts start from here, and
     * collisions are tested against it.
     */
    int pos_mid_x[][];
    int pos_mid_y[][];
    /**
     * Current position of the ghost leaving each popped cell in each of the four directions. Each
     * pair starts at that cell's pos_mid.
     */
    int moveLeft_X[][];
    int moveRight_X[][];
    int moveUP_X[][];
    int moveDown_X[][];
    int moveLeft_Y[][];
    int moveRight_Y[][];
    int moveUP_Y[][];
    int moveDown_Y[][];
    /**
     * True while that cell's ghost is still flying in that direction. The move methods clear it
     * when the ghost leaves the screen or hits a bird.
     */
    boolean is_Left[][];
    boolean is_Right[][];
    boolean is_UP[][];
    boolean is_Down[][];
    int HC;
    int VC;
    int Dy;
    /**
     * Y coordinate used during the drop-in on screen 5. It starts at 0 when the array is made and
     * climbs toward pos_img_y.
     */
    int poscount[][];
    /**
     * Index of the blast image for a popped cell. It starts at -1, so Math.abs gives 1 until the
     * blast advances.
     */
    int blastcount[][];
    /**
     * Frame counter of a cell's blast. It also slides the falling eye down one pixel per frame,
     * and drawing stops once it passes 25.
     */
    int blast[][];
    /**
     * Cell whose eyes blink (eyemove_x, eyemove_y). Setting it to 100,100 matches no cell, which
     * ends the blink.
     */
    int eyemove_x, eyemove_y, eyecount;
    int countgame;
    /**
     * Frame counters: imgcount goes up on each painted frame, and the others are derived from it
     * to slow the ghost frames, eye blinks and beaks.
     */
    int imgcount, gostcount, Eyecounts, Chochcount;
    /**
     * Animation frame (0 to 5) of the cell being drawn. It is shared across cells and recomputed
     * just before each cell is drawn.
     */
    int imgcheck;
    /**
     * Vertical eye offsets for each colour, set by EyePos from imgcheck so that the eyes bob with
     * the body.
     */
    int RedEyePos;
    int YellowEyepos;
    int GreenEyePos;
    int BlueEyePos;
    int blinkcount = 0;
    int blink;
    int chochcount = 0;
    /**
     * Layout for the current level, copied into bubble_state_check by the constructor.
     */
    int tempLevel[][];
    /**
     * Index of the background image, from 0 to 5.
     */
    int bgimg;
    /**
     * Pixels a ghost moves on each frame.
     */
    int movespeed;
    /**
     * Touch budget the level started with. It stays fixed while mGr.TouchLeft counts down, and the
     * fail screen shows it.
     */
    int levelTouches;
    int templevel;
    /**
     * Pixel offsets of the eye (EyeLeft) and beak (ChochLeft, ChochPos) inside each colour's bird
     * image. The ChochPos values lift the beak that many pixels above the bottom of the eye.
     */
    int RedEyeLeft = 19;
    int RedChochPos = 7;
    int RedChochLeft = 23;
    int YellowEyeLeft = 15;
    int YellowChochPos = 5;
    int YellowChochLeft = 19;
    int GreenEyeLeft = 8;
    int GreenChochPos = 5;
    int GreenChochLeft = 12;

    /**
     * Sets up the board. init must run first so the arrays exist, and FillLevels must run before
     * the copy loop so tempLevel is set for mGr.Level. If mGr.Level is outside 1 to 30, tempLevel
     * stays null and the loop throws.
     */
    public gameplay(main m) {
        mGr = m;
        setFullScreenMode(true);
        // Example: if mGr.TX were 480, Xdis = 460 / 5 = 92, so the column centres fall at 45, 137,
        // 229, 321 and 413.
        Xdis = (mGr.TX - 20) / Xsize;
        // Fixed 600-pixel band split over 6 rows: Ydis = 100, so the row centres are at 170, 270
        // ... 670.
        Ydis = 600 / Ysize;
        Xpos = 45;
        Ypos = 170;
        movespeed = 10;
        blinkcount = 0;
        init();
        FillLevels();
        for (int i = 0; i < Xsize; i++) {
            for (int j = 0; j < Ysize; j++) {
                bubble_state_check[i][j] = tempLevel[i][j];
                blastcount[i][j] = -1;
                // Random start between 0 and 99, so the birds do not all animate in step.
                mBall[i][j].ballAni = Math.abs(random.nextInt() % 100);
                is_blast[i][j] = false;
                // Every target cell is -1, which makes the win condition an empty board.
                bubble_gamecheck[i][j] = -1;
                // Occupied cells are centred using the size of their own level's image. Cell
                // [2][3] with a 60x60 image and Xdis 92 gets x = 229 - 30 = 199 and y = 470 - 30 =
                // 440.
                if (bubble_state_check[i][j] >= 0) {
                    pos_img_x[i][j] = ((i * Xdis) + Xpos) - mGr.bitmap[bubble_state_check[i][j]][0].getWidth() / 2;
                    pos_img_y[i][j] = ((j * Ydis) + Ypos) - mGr.bitmap[bubble_state_check[i][j]][0].getHeight() / 2;
                    // Centre of the bird minus half the mTex_move size, so an mTex_move-sized
                    // ghost drawn here is centred on the bird.
                    pos_mid_x[i][j] = (pos_img_x[i][j] + (mGr.bitmap[bubble_state_check[i][j]][0].getWidth() / 2)) - mGr.mTex_move.getWidth() / 2;
                    pos_mid_y[i][j] = (pos_img_y[i][j] + (mGr.bitmap[bubble_state_check[i][j]][0].getHeight() / 2)) - mGr.mTex_move.getHeight() / 2;
                } else {
                    // Empty cells still get a drawing position, sized from the level-3 image,
                    // because the drop-in and touch tests read pos_img for every cell.
                    pos_img_x[i][j] = ((i * Xdis) + Xpos) - mGr.bitmap[3][0].getWidth() / 2;
                    pos_img_y[i][j] = ((j * Ydis) + Ypos) - mGr.bitmap[3][0].getHeight() / 2;
                }
            }
        }
    }

    /**
     * Resets the score, picks a background, and for the current mGr.Level sets the touch budget,
     * clears the touches used and loads that level's layout. Any other level value changes none of
     * these three.
     */
    public void FillLevels() {
        mGr.score = 0;
        // nextInt(6) gives a value from 0 to 5, which indexes mGr.mImg_bg.
        bgimg = Math.abs(random.nextInt(6));
        switch (mGr.Level) {
            case 1:
                mGr.TouchLeft = 1;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                // Each case sets the same three fields. Only the touch count and the GameLevel
                // table differ, so adding a level means adding one more case of this shape.
                tempLevel = M.transpose(GameLevel.level1);
                break;
            case 2:
                mGr.TouchLeft = 2;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level2);
                break;
            case 3:
                mGr.TouchLeft = 4;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level3);
                break;
            case 4:
                mGr.TouchLeft = 2;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level4);
                break;
            case 5:
                mGr.TouchLeft = 4;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level5);
                break;
            case 6:
                mGr.TouchLeft = 3;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level6);
                break;
            case 7:
                mGr.TouchLeft = 4;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level7);
                break;
            case 8:
                mGr.TouchLeft = 2;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level8);
                break;
            case 9:
                mGr.TouchLeft = 3;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level9);
                break;
            case 10:
                mGr.TouchLeft = 5;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level10);
                break;
            case 11:
                mGr.TouchLeft = 4;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level11);
                break;
            case 12:
                mGr.TouchLeft = 4;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level12);
                break;
            case 13:
                mGr.TouchLeft = 6;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level13);
                break;
            case 14:
                mGr.TouchLeft = 2;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level14);
                break;
            case 15:
                mGr.TouchLeft = 5;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level15);
                break;
            case 16:
                mGr.TouchLeft = 2;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level16);
                break;
            case 17:
                mGr.TouchLeft = 3;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level17);
                break;
            case 18:
                mGr.TouchLeft = 4;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level18);
                break;
            case 19:
                mGr.TouchLeft = 4;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level19);
                break;
            case 20:
                mGr.TouchLeft = 5;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level20);
                break;
            case 21:
                mGr.TouchLeft = 5;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level21);
                break;
            case 22:
                mGr.TouchLeft = 3;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level22);
                break;
            case 23:
                mGr.TouchLeft = 4;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level23);
                break;
            case 24:
                mGr.TouchLeft = 4;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level24);
                break;
            case 25:
                mGr.TouchLeft = 6;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level25);
                break;
            case 26:
                mGr.TouchLeft = 3;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level26);
                break;
            case 27:
                mGr.TouchLeft = 5;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level27);
                break;
            case 28:
                mGr.TouchLeft = 3;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level28);
                break;
            case 29:
                mGr.TouchLeft = 4;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level29);
                break;
            case 30:
                mGr.TouchLeft = 3;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level30);
                break;
        }
    }

    /**
     * Same steps as FillLevels, but every case loads GameLevel.level1 and only the touch budgets
     * differ.
     */
    public void FillLevels1() {
        mGr.score = 0;
        bgimg = Math.abs(random.nextInt(6));
        switch (mGr.Level) {
            case 1:
                mGr.TouchLeft = 3;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level1);
                break;
            case 2:
                mGr.TouchLeft = 4;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level1);
                break;
            case 3:
                mGr.TouchLeft = 4;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level1);
                break;
            case 4:
                mGr.TouchLeft = 2;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level1);
                break;
            case 5:
                mGr.TouchLeft = 4;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level1);
                break;
            case 6:
                mGr.TouchLeft = 3;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level1);
                break;
            case 7:
                mGr.TouchLeft = 4;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level1);
                break;
            case 8:
                mGr.TouchLeft = 5;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level1);
                break;
            case 9:
                mGr.TouchLeft = 3;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level1);
                break;
            case 10:
                mGr.TouchLeft = 5;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level1);
                break;
            case 11:
                mGr.TouchLeft = 2;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level1);
                break;
            case 12:
                mGr.TouchLeft = 4;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level1);
                break;
            case 13:
                mGr.TouchLeft = 4;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level1);
                break;
            case 14:
                mGr.TouchLeft = 2;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level1);
                break;
            case 15:
                mGr.TouchLeft = 5;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level1);
                break;
            case 16:
                mGr.TouchLeft = 2;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level1);
                break;
            case 17:
                mGr.TouchLeft = 3;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level1);
                break;
            case 18:
                mGr.TouchLeft = 4;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level1);
                break;
            case 19:
                mGr.TouchLeft = 4;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level1);
                break;
            case 20:
                mGr.TouchLeft = 5;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level1);
                break;
            case 21:
                mGr.TouchLeft = 5;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level1);
                break;
            case 22:
                mGr.TouchLeft = 3;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level1);
                break;
            case 23:
                mGr.TouchLeft = 4;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level1);
                break;
            case 24:
                mGr.TouchLeft = 4;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level1);
                break;
            case 25:
                mGr.TouchLeft = 6;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level1);
                break;
            case 26:
                mGr.TouchLeft = 3;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level1);
                break;
            case 27:
                mGr.TouchLeft = 2;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level1);
                break;
            case 28:
                mGr.TouchLeft = 1;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level1);
                break;
            case 29:
                mGr.TouchLeft = 4;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level1);
                break;
            case 30:
                mGr.TouchLeft = 3;
                levelTouches = mGr.TouchLeft;
                mGr.YouTouch = 0;
                tempLevel = M.transpose(GameLevel.level1);
                break;
        }
    }

    /**
     * Allocates a fresh Xsize by Ysize array for each per-cell field. Java fills them with 0 and
     * false, which is why poscount, blast and the move flags need no explicit reset here.
     */
    public void init() {
        bubble_state_check = new int[Xsize][Ysize];
        bubble_gamecheck = new int[Xsize][Ysize];
        mBall = new Ball[Xsize][Ysize];
        for (int i = 0; i < Xsize; i++) {
            for (int j = 0; j < Ysize; j++) {
                mBall[i][j] = new Ball(0);
            }
        }
        pos_img_x = new int[Xsize][Ysize];
        pos_img_y = new int[Xsize][Ysize];
        is_blast = new boolean[Xsize][Ysize];
        pos_mid_x = new int[Xsize][Ysize];
        pos_mid_y = new int[Xsize][Ysize];
        moveLeft_X = new int[Xsize][Ysize];
        moveRight_X = new int[Xsize][Ysize];
        moveUP_X = new int[Xsize][Ysize];
        moveDown_X = new int[Xsize][Ysize];
        moveLeft_Y = new int[Xsize][Ysize];
        moveRight_Y = new int[Xsize][Ysize];
        moveUP_Y = new int[Xsize][Ysize];
        moveDown_Y = new int[Xsize][Ysize];
        is_Left = new boolean[Xsize][Ysize];
        is_Right = new boolean[Xsize][Ysize];
        is_UP = new boolean[Xsize][Ysize];
        is_Down = new boolean[Xsize][Ysize];
        poscount = new int[Xsize][Ysize];
        blast = new int[Xsize][Ysize];
        blastcount = new int[Xsize][Ysize];
    }

    /**
     * Draws one frame. What it draws depends on M.GameScreen: 3 plays, 5 drops the birds in, 6
     * shows the pause panel over the frozen board, and 8, 9 and 11 draw the end panels over the
     * board.
     */
    protected void paint(Graphics g) {
        // Centred using the size of background 0, so all background images are placed as if they
        // had that size.
        g.drawImage(mGr.mImg_bg[bgimg], mGr.TX / 2 - mGr.mImg_bg[0].getWidth() / 2, mGr.TY / 2 - mGr.mImg_bg[0].getHeight() / 2, 0);
        // Game rules run inside paint, before imgcount is advanced, so a new eye target is chosen
        // on each frame where imgcount is a multiple of 100.
        if (M.GameScreen == 3) {
            GameLogic();
        }

        // Drop-in: each cell moves down 18 pixels per frame from y 0 until it reaches its resting
        // y. The screen then changes to 3.
        if (M.GameScreen == 5) {
            for (int i = 0; i < Xsize; i++) {
                for (int j = 0; j < Ysize; j++) {
                    // Runs for empty cells too, so the last cell's counter keeps moving even when
                    // that cell has no bird.
                    if (poscount[i][j] < pos_img_y[i][j]) {
                        poscount[i][j] += 18;
                        // The switch is keyed only to the last cell. Example: if its target is
                        // 400, it reaches 396 after 22 steps, which is above 390, so play starts
                        // before that cell has fully settled.
                        if (poscount[Xsize - 1][Ysize - 1] > pos_img_y[Xsize - 1][Ysize - 1] - 10) {
                            M.GameScreen = 3;
                        }
                    }
                    // While dropping, birds use animation frame 0 and only levels 0 to 2 get eyes
                    // and a beak; level 3 is the plain body.
                    if (bubble_state_check[i][j] >= 0) {
                        EyePos();
                        switch (bubble_state_check[i][j]) {
                            case 0:
                                g.drawImage(mGr.bitmap[bubble_state_check[i][j]][0], pos_img_x[i][j], poscount[i][j], 0);
                                break;
                            case 1:
                                g.drawImage(mGr.bitmap[bubble_state_check[i][j]][0], pos_img_x[i][j], poscount[i][j], 0);
                                break;
                            case 2:
                                g.drawImage(mGr.bitmap[bubble_state_check[i][j]][0], pos_img_x[i][j], poscount[i][j], 0);
                                break;
                            case 3:
                                g.drawImage(mGr.bitmap[bubble_state_check[i][j]][0], pos_img_x[i][j], poscount[i][j], 0);
                                break;
                        }
                        switch (bubble_state_check[i][j]) {
                            case 0:
                                g.drawImage(mGr.EyeBlink[0][0], pos_img_x[i][j] + RedEyeLeft, poscount[i][j] + RedEyePos, 0);
                                g.drawImage(mGr.chonch[0][0], pos_img_x[i][j] + RedChochLeft, poscount[i][j] + RedEyePos + mGr.EyeBlink[0][0].getHeight() - RedChochPos, 0);
                                break;
                            case 1:
                                g.drawImage(mGr.EyeBlink[1][0], pos_img_x[i][j] + YellowEyeLeft, poscount[i][j] + YellowEyepos, 0);
                                g.drawImage(mGr.chonch[1][0], pos_img_x[i][j] + YellowChochLeft, poscount[i][j] + YellowEyepos + mGr.EyeBlink[1][0].getHeight() - YellowChochPos, 0);
                                break;
                            case 2:
                                g.drawImage(mGr.EyeBlink[2][0], pos_img_x[i][j] + GreenEyeLeft, poscount[i][j] + GreenEyePos, 0);
                                g.drawImage(mGr.chonch[2][0], pos_img_x[i][j] + GreenChochLeft, poscount[i][j] + GreenEyePos + mGr.EyeBlink[2][0].getHeight() - GreenChochPos, 0);
                                break;
                        }
                    }
                }
            }
        }
        // The board is drawn on the play, pause and end screens, so the end panels appear over the
        // last state of the board.
        if (M.GameScreen == 3 || M.GameScreen == 8 || M.GameScreen == 9 || M.GameScreen == 11 || M.GameScreen == 6) {
            // Divisors slow the frame counter: ghost frames change every 5 frames, blinks every 6
            // and beaks every 2.
            imgcount++;
            if (imgcount % 5 == 0) {
                gostcount++;
            }
            if (imgcount % 6 == 0) {
                Eyecounts++;
            }
            if (imgcount % 2 == 0) {
                Chochcount++;
            }
            for (int i = 0; i < Xsize; i++) {
                for (int j = 0; j < Ysize; j++) {
                    // Popped cells are not -1-skipped here: their blast and four ghosts keep being
                    // drawn until each ghost has left the screen.
                    if (is_blast[i][j]) {
                        // The blast does not advance during the first 20 frames or while paused.
                        // Example: blast steps 0, 5, 10, 15, 20 and 25 move blastcount from -1
                        // through 0 to 5, so six blast images (indices 0 to 5) are shown.
                        if (blast[i][j] <= 25) {
                            if (imgcount > 20 && M.GameScreen != 6) {
                                if (blast[i][j] % 5 == 0) {
                                    if (blast[i][j] != 1) {
                                        if (blastcount[i][j] < 5) {
                                            blastcount[i][j]++;
                                        }

                                    }
                                }
                                blast[i][j]++;
                            }
                            // Math.abs turns the starting -1 into index 1, so the array is never
                            // indexed with a negative value before the blast advances.
                            g.drawImage(mGr.mTex_blast[Math.abs(blastcount[i][j])], pos_img_x[i][j], pos_img_y[i][j], 0);
                            g.drawImage(mGr.mTex_blast2[Math.abs(blastcount[i][j])], pos_img_x[i][j], pos_img_y[i][j], 0);
                            // The popped bird's eye is drawn sliding down one pixel per blast
                            // frame, and it is centred using the width of level-0 frame imgcheck.
                            g.drawImage(mGr.EyeBlink[0][0], pos_img_x[i][j] + mGr.bitmap[0][imgcheck].getWidth() / 2 - mGr.EyeBlink[0][0].getWidth() / 2, pos_img_y[i][j] + blast[i][j], 0);
                        }
                        // The left ghost is drawn first and then moved. The other three move first
                        // and then draw, so each sits one step further along on screen.
                        if (is_Left[i][j]) {
                            g.drawImage(mGr.ghost3[gostcount % 4], moveLeft_X[i][j], moveLeft_Y[i][j], 0);
                            moveLeft(i, j);
                        }
                        if (is_Right[i][j]) {
                            MoveRight(i, j);
                            g.drawImage(mGr.ghost4[gostcount % 4], moveRight_X[i][j], moveRight_Y[i][j], 0);
                        }
                        if (is_UP[i][j]) {
                            MoveUP(i, j);
                            g.drawImage(mGr.ghost1[gostcount % 4], moveUP_X[i][j], moveUP_Y[i][j], 0);
                        }
                        if (is_Down[i][j]) {
                            MoveDown(i, j);
                            g.drawImage(mGr.ghost2[gostcount % 4], moveDown_X[i][j], moveDown_Y[i][j], 0);
                        }
                    }
                    // While paused, ballAni and imgcheck are not updated, so each bird is drawn
                    // with the imgcheck left from the last update.
                    if (M.GameScreen != 6) {
                        if (bubble_state_check[i][j] >= 0) {
                            // Wraps the counter after 100. Only the value modulo 6 is used, so the
                            // only effect is a small jump in the frame sequence.
                            if (mBall[i][j].ballAni > 100) {
                                mBall[i][j].ballAni = 0;
                            }
                            if (imgcount % 5 == 0) {
                                mBall[i][j].ballAni++;
                            }
                            // EyePos must run after imgcheck is set, because the eye offsets below
                            // depend on the current body frame.
                            imgcheck = (mBall[i][j].ballAni % 6);
                            EyePos();
                        }
                    }

                    if (bubble_state_check[i][j] >= 0) {
                        // Level 3 has no eye overlay, so its whole body is shifted by BlueEyePos
                        // to give the same bob.
                        if (bubble_state_check[i][j] == 3) {
                            g.drawImage(mGr.bitmap[bubble_state_check[i][j]][imgcheck], pos_img_x[i][j], pos_img_y[i][j] + BlueEyePos, 0);
                        } else {
                            g.drawImage(mGr.bitmap[bubble_state_check[i][j]][imgcheck], pos_img_x[i][j], pos_img_y[i][j], 0);
                        }
                        // The chosen cell gets the animated blink instead of the still eye and
                        // beak.
                        if (eyemove_x == i && eyemove_y == j) {
                            DrawEyeBlink(g);
                            // Eyecounts is reset to 0 when a target is chosen and rises every 6
                            // frames, so after about 30 frames the target moves to 100,100 and the
                            // blink stops.
                            if (Eyecounts == 5) {
                                eyemove_x = 100;
                                eyemove_y = 100;
                            }
                        } else {
                            switch (bubble_state_check[i][j]) {
                                case 0:
                                    g.drawImage(mGr.EyeBlink[0][0], pos_img_x[i][j] + RedEyeLeft, pos_img_y[i][j] + RedEyePos, 0);
                                    g.drawImage(mGr.chonch[0][0], pos_img_x[i][j] + RedChochLeft, pos_img_y[i][j] + RedEyePos + mGr.EyeBlink[0][0].getHeight() - RedChochPos, 0);
                                    break;
                                case 1:
                                    g.drawImage(mGr.EyeBlink[1][0], pos_img_x[i][j] + YellowEyeLeft, pos_img_y[i][j] + YellowEyepos, 0);
                                    g.drawImage(mGr.chonch[1][0], pos_img_x[i][j] + YellowChochLeft, pos_img_y[i][j] + YellowEyepos + mGr.EyeBlink[1][0].getHeight() - YellowChochPos, 0);
                                    break;
                                case 2:
                                    g.drawImage(mGr.EyeBlink[2][0], pos_img_x[i][j] + GreenEyeLeft, pos_img_y[i][j] + GreenEyePos, 0);
                                    g.drawImage(mGr.chonch[2][0], pos_img_x[i][j] + GreenChochLeft, pos_img_y[i][j] + GreenEyePos + mGr.EyeBlink[2][0].getHeight() - GreenChochPos, 0);
                                    break;
                            }
                        }
                    }
                }

            }
        }
        // The HUD is drawn after the board so it stays on top. It only draws on screens 3, 5 and
        // 6.
        DrawTextGame(g);
        // Pause button, shown pressed while mGr.menusel is 1, which HandleGame sets when the tap
        // lands on it.
        if (M.GameScreen == 3) {
            g.drawImage(mGr.mImg_Pause[0], mGr.TX - 50, 5, 0);
            if (mGr.menusel == 1) {
                g.drawImage(mGr.mImg_Pause[1], (mGr.TX - 50) + ((mGr.mImg_Pause[0].getWidth() / 2) - (mGr.mImg_Pause[1].getWidth() / 2)), 15, 0);
            }
        }
        // Screen 11 is set when the level that was cleared is level 30. Screens 8 and 9 share
        // DrawOver, which picks the panel for each.
        if (M.GameScreen == 9 || M.GameScreen == 8 || M.GameScreen == 11) {
            if (M.GameScreen == 11) {
                DrawOver30(g);
            } else {
                DrawOver(g);
            }
        }
        if (M.GameScreen == 6) {
            DrawPause(g);
        }
    }

    /**
     * Draws the blinking eye and beak on the cell at (eyemove_x, eyemove_y), using Eyecounts to
     * pick eye frame 0 to 4 and beak frame 0 or 1. It calls mGr.SoundPlay(4) here.
     */
    public void DrawEyeBlink(Graphics g) {
        if (bubble_state_check[eyemove_x][eyemove_y] != 0 || bubble_state_check[eyemove_x][eyemove_y] != 3) {
            mGr.SoundPlay(4);
        }
        if (bubble_state_check[eyemove_x][eyemove_y] == 0) {
            // The eye position still uses the bob offsets set by EyePos for the frame being drawn,
            // so the blink moves with the body.
            g.drawImage(mGr.EyeBlink[0][Eyecounts % 5], pos_img_x[eyemove_x][eyemove_y] + RedEyeLeft, pos_img_y[eyemove_x][eyemove_y] + RedEyePos, 0);
            g.drawImage(mGr.chonch[0][Eyecounts % 2], pos_img_x[eyemove_x][eyemove_y] + RedChochLeft, pos_img_y[eyemove_x][eyemove_y] + RedEyePos + mGr.EyeBlink[0][0].getHeight() - RedChochPos, 0);
        }
        if (bubble_state_check[eyemove_x][eyemove_y] == 1) {
            g.drawImage(mGr.EyeBlink[1][Eyecounts % 5], pos_img_x[eyemove_x][eyemove_y] + YellowEyeLeft, pos_img_y[eyemove_x][eyemove_y] + YellowEyepos, 0);
            g.drawImage(mGr.chonch[1][Eyecounts % 2], pos_img_x[eyemove_x][eyemove_y] + YellowChochLeft, pos_img_y[eyemove_x][eyemove_y] + YellowEyepos + mGr.EyeBlink[1][0].getHeight() - YellowChochPos, 0);
        }
        if (bubble_state_check[eyemove_x][eyemove_y] == 2) {
            g.drawImage(mGr.EyeBlink[2][Eyecounts % 5], pos_img_x[eyemove_x][eyemove_y] + GreenEyeLeft, pos_img_y[eyemove_x][eyemove_y] + GreenEyePos, 0);
            g.drawImage(mGr.chonch[2][Eyecounts % 2], pos_img_x[eyemove_x][eyemove_y] + GreenChochLeft, pos_img_y[eyemove_x][eyemove_y] + GreenEyePos + mGr.EyeBlink[2][0].getHeight() - GreenChochPos, 0);
        }
    }

    /**
     * Draws the HUD: touches left and score at the top left, touches used at the bottom left,
     * level number at the bottom right, and the sound icon at the bottom centre.
     */
    public void DrawTextGame(Graphics g) {
        if (M.GameScreen == 3 || M.GameScreen == 5 || M.GameScreen == 6) {
            g.drawImage(mGr.mImg_touchleft, 5, 30, 0);
            mGr.Draw_number(g, mGr.TouchLeft, mGr.mImg_touchleft.getWidth() + 5 + 5, 30);
            g.drawImage(mGr.mTex_level, mGr.TX - 115, mGr.TY - 30, 0);
            mGr.Draw_number(g, mGr.Level, mGr.TX - 40, mGr.TY - 30);
            g.drawImage(mGr.mTex_Score, 5, 5, 0);
            mGr.Draw_number(g, mGr.score, 5 + mGr.mTex_Score.getWidth() + 10, 5);
            g.drawImage(mGr.Img_youtouch, 5, mGr.TY - 30, 0);
            mGr.Draw_number(g, mGr.YouTouch, mGr.Img_youtouch.getWidth() + 5 + 5, mGr.TY - 30);
            g.drawImage(mGr.soundico[0], mGr.TX / 2 - mGr.soundico[0].getWidth() / 2, mGr.TY - 40, 0);
            // The second icon is drawn over the first when mGr.sound is 1. HandleGame flips this
            // value when the icon is tapped.
            if (mGr.sound == 1) {
                g.drawImage(mGr.soundico[1], mGr.TX / 2 - mGr.soundico[0].getWidth() / 2, mGr.TY - 40, 0);
            }
        }
    }

    /**
     * Runs on each play frame: picks a blinking cell every 100 frames, recomputes cell positions,
     * then checks for game over before checking for a win, so running out of touches with ghosts
     * still flying waits for them to land.
     */
    public void GameLogic() {
        if (imgcount % 100 == 0) {
            eyemove_x = random.nextInt(Xsize);
            // Ysize - 1 gives rows 0 to 4, so the bottom row is never picked to blink.
            eyemove_y = random.nextInt(Ysize - 1);
            Eyecounts = 0;
        }
        // Positions are rebuilt from the current level of each cell, because a bird's image size
        // can change when its level drops. Empty cells keep their last values.
        for (int i = 0; i < Xsize; i++) {
            for (int j = 0; j < Ysize; j++) {
                if (bubble_state_check[i][j] >= 0) {
                    pos_img_x[i][j] = ((i * Xdis) + Xpos) - mGr.bitmap[bubble_state_check[i][j]][0].getWidth() / 2;
                    pos_img_y[i][j] = ((j * Ydis) + Ypos) - mGr.bitmap[bubble_state_check[i][j]][0].getHeight() / 2;
                    pos_mid_x[i][j] = (pos_img_x[i][j] + (mGr.bitmap[bubble_state_check[i][j]][0].getWidth() / 2)) - mGr.mTex_move.getWidth() / 2;
                    pos_mid_y[i][j] = (pos_img_y[i][j] + (mGr.bitmap[bubble_state_check[i][j]][0].getHeight() / 2)) - mGr.mTex_move.getHeight() / 2;
                }
            }
        }
        // A ghost counts as still flying only while it is inside 0 to mGr.TX across or 0 to mGr.TY
        // down. The move methods let it go a little further before clearing its flag.
        boolean isGameOver = true;
        for (int i = 0; i < Xsize; i++) {
            for (int j = 0; j < Ysize; j++) {
                if ((moveLeft_X[i][j] > 0 && is_Left[i][j])
                        || (moveRight_X[i][j] < mGr.TX && is_Right[i][j])
                        || (moveUP_Y[i][j] > 0 && is_UP[i][j])
                        || (moveDown_Y[i][j] < mGr.TY && is_Down[i][j])) {
                    isGameOver = false;
                }
            }
        }
        // Losing needs both no ghost in flight and no touches left. Example: with TouchLeft 0 and
        // one ghost still at x 40 moving left, play goes on until it has passed 0.
        if (isGameOver && mGr.TouchLeft == 0) {
            System.out.println("~~~~~~gameOver~~~~~~~" + isGameOver);
            M.GameScreen = 8;
        } else if (checkResult() == Xsize * Ysize) {
            UPdateDB();
            // Saving happens once, when the win is detected, because the screen then leaves 3 and
            // GameLogic no longer runs.
            if (mGr.Level == 30) {
                M.GameScreen = 11;
            } else {
                M.GameScreen = 9;
            }
        }
    }

    /**
     * Pause panel: centred background and title, with replay at the panel's bottom left (menusel
     * 1), play at the bottom centre (menusel 2) and menu at the bottom right (menusel 3). The
     * pressed image is drawn over the normal one.
     */
    public void DrawPause(Graphics g) {
        g.drawImage(mGr.mTex_BGScreen, mGr.TX / 2 - mGr.mTex_BGScreen.getWidth() / 2, mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2, 0);
        g.drawImage(mGr.mTex_gamepause, mGr.TX / 2 - mGr.mTex_gamepause.getWidth() / 2, mGr.TY / 2 - mGr.mTex_gamepause.getHeight() / 2, 0);
        // Bottom buttons are lined up using the height of mTex_NextLevel[0], so all bottom rows
        // share one baseline.
        g.drawImage(mGr.mTex_replay[0], mGr.TX / 2 - mGr.mTex_BGScreen.getWidth() / 2, (mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2) + mGr.mTex_BGScreen.getHeight() - mGr.mTex_NextLevel[0].getHeight(), 0);
        if (mGr.menusel == 1) {
            g.drawImage(mGr.mTex_replay[1], mGr.TX / 2 - mGr.mTex_BGScreen.getWidth() / 2, (mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2) + mGr.mTex_BGScreen.getHeight() - mGr.mTex_NextLevel[0].getHeight(), 0);
        }
        g.drawImage(mGr.mTex_menu[0], (mGr.TX / 2 - mGr.mTex_BGScreen.getWidth() / 2) + mGr.mTex_BGScreen.getWidth() - mGr.mTex_menu[0].getWidth(), (mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2) + mGr.mTex_BGScreen.getHeight() - mGr.mTex_NextLevel[0].getHeight(), 0);
        if (mGr.menusel == 3) {
            g.drawImage(mGr.mTex_menu[1], (mGr.TX / 2 - mGr.mTex_BGScreen.getWidth() / 2) + mGr.mTex_BGScreen.getWidth() - mGr.mTex_menu[0].getWidth(), (mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2) + mGr.mTex_BGScreen.getHeight() - mGr.mTex_NextLevel[0].getHeight(), 0);
        }
        g.drawImage(mGr.mImg_play[0], (mGr.TX / 2 - mGr.mImg_play[0].getWidth() / 2), (mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2) + mGr.mTex_BGScreen.getHeight() - mGr.mImg_play[0].getHeight() + 3, 0);
        if (mGr.menusel == 2) {
            g.drawImage(mGr.mImg_play[1], (mGr.TX / 2 - mGr.mImg_play[0].getWidth() / 2), (mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2) + mGr.mTex_BGScreen.getHeight() - mGr.mImg_play[0].getHeight() + 3, 0);
        }
    }

    /**
     * Final panel after level 30: stat rows like the level-complete panel, raised by mm = 30
     * pixels, plus menu (menusel 3) and reset (menusel 4) buttons.
     */
    public void DrawOver30(Graphics g) {
        int mm = 30;
        // Left margin shared by the stat rows. Each row adds its own offset so the labels line up.
        int dis = 60;
        g.drawImage(mGr.mTex_BGScreen, mGr.TX / 2 - mGr.mTex_BGScreen.getWidth() / 2, mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2, 0);
        g.drawImage(mGr.mImg_Cong, mGr.TX / 2 - mGr.mImg_Cong.getWidth() / 2, 100, 0);
        g.drawImage(mGr.mTex_Score, dis + 110, (mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2) + mGr.mTex_levlecomp.getHeight() + 10 - mm, 0);
        mGr.Draw_number(g, mGr.score, dis + 110 + mGr.mTex_Score.getWidth() + 10, (mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2) + mGr.mTex_levlecomp.getHeight() + 10 - mm);
        g.drawImage(mGr.mImg_highscore, dis + 55, (mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2) + mGr.mTex_levlecomp.getHeight() + 20 + mGr.mTex_Score.getHeight() - mm, 0);
        // The high-score row shows the stored value from mGr.db.READ_Score(), which UPdateDB has
        // already raised by this level's score.
        mGr.Draw_number(g, mGr.db.READ_Score(), dis + 55 + mGr.mImg_highscore.getWidth() + 10, (mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2) + mGr.mTex_levlecomp.getHeight() + 20 + mGr.mTex_Score.getHeight() - mm);
        g.drawImage(mGr.Img_youtouch, dis + 133, (mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2) + mGr.mTex_levlecomp.getHeight() + 30 + (mGr.mTex_Score.getHeight() * 2) - mm, 0);
        mGr.Draw_number(g, mGr.YouTouch, dis + 133 + mGr.Img_youtouch.getWidth() + 10, (mGr.TY - mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2) + mGr.mTex_levlecomp.getHeight() + 30 + (mGr.mTex_Score.getHeight() * 2) - mm);
        g.drawImage(mGr.mTex_level, dis + 115, (mGr.TY - mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2) + mGr.mTex_levlecomp.getHeight() + 40 + (mGr.mTex_Score.getHeight() * 3) - mm, 0);
        mGr.Draw_number(g, mGr.Level, dis + 115 + mGr.mTex_level.getWidth() + 10, (mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2) + mGr.mTex_levlecomp.getHeight() + 40 + (mGr.mTex_Score.getHeight() * 3) - mm);
        g.drawImage(mGr.mTex_menu[0], (mGr.TX / 2 - mGr.mTex_BGScreen.getWidth() / 2) + mGr.mTex_BGScreen.getWidth() - mGr.mTex_menu[0].getWidth(), (mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2) + mGr.mTex_BGScreen.getHeight() - mGr.mTex_NextLevel[0].getHeight(), 0);
        if (mGr.menusel == 3) {
            g.drawImage(mGr.mTex_menu[1], (mGr.TX / 2 - mGr.mTex_BGScreen.getWidth() / 2) + mGr.mTex_BGScreen.getWidth() - mGr.mTex_menu[0].getWidth(), (mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2) + mGr.mTex_BGScreen.getHeight() - mGr.mTex_NextLevel[0].getHeight(), 0);
        }
        g.drawImage(mGr.mImg_reset[0], mGr.TX / 2 - mGr.mTex_BGScreen.getWidth() / 2, (mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2) + mGr.mTex_BGScreen.getHeight() - mGr.mTex_NextLevel[0].getHeight(), 0);
        if (mGr.menusel == 4) {
            g.drawImage(mGr.mImg_reset[1], mGr.TX / 2 - mGr.mTex_BGScreen.getWidth() / 2, (mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2) + mGr.mTex_BGScreen.getHeight() - mGr.mTex_NextLevel[0].getHeight(), 0);
        }
    }

    /**
     * Draws the panel, replay and menu buttons shared by screens 8 and 9, then adds the parts of
     * the lost or won panel on top.
     */
    public void DrawOver(Graphics g) {
        g.drawImage(mGr.mTex_BGScreen, mGr.TX / 2 - mGr.mTex_BGScreen.getWidth() / 2, mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2, 0);
        g.drawImage(mGr.mTex_replay[0], mGr.TX / 2 - mGr.mTex_BGScreen.getWidth() / 2, (mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2) + mGr.mTex_BGScreen.getHeight() - mGr.mTex_NextLevel[0].getHeight(), 0);
        if (mGr.menusel == 1) {
            g.drawImage(mGr.mTex_replay[1], mGr.TX / 2 - mGr.mTex_BGScreen.getWidth() / 2, (mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2) + mGr.mTex_BGScreen.getHeight() - mGr.mTex_NextLevel[0].getHeight(), 0);
        }
        g.drawImage(mGr.mTex_menu[0], (mGr.TX / 2 - mGr.mTex_BGScreen.getWidth() / 2) + mGr.mTex_BGScreen.getWidth() - mGr.mTex_menu[0].getWidth(), (mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2) + mGr.mTex_BGScreen.getHeight() - mGr.mTex_NextLevel[0].getHeight(), 0);
        if (mGr.menusel == 3) {
            g.drawImage(mGr.mTex_menu[1], (mGr.TX / 2 - mGr.mTex_BGScreen.getWidth() / 2) + mGr.mTex_BGScreen.getWidth() - mGr.mTex_menu[0].getWidth(), (mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2) + mGr.mTex_BGScreen.getHeight() - mGr.mTex_NextLevel[0].getHeight(), 0);
        }
        // Won panel: title, score, stored high score, touches used and level, plus a centred
        // next-level button that is pressed when menusel is 2.
        if (M.GameScreen == 9) {
            int dis = 60;
            g.drawImage(mGr.mTex_levlecomp, mGr.TX / 2 - mGr.mTex_levlecomp.getWidth() / 2, mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2, 0);
            g.drawImage(mGr.mTex_Score, dis + 110, (mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2) + mGr.mTex_levlecomp.getHeight() + 10, 0);
            mGr.Draw_number(g, mGr.score, dis + 110 + mGr.mTex_Score.getWidth() + 10, (mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2) + mGr.mTex_levlecomp.getHeight() + 10);
            g.drawImage(mGr.mImg_highscore, dis + 55, (mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2) + mGr.mTex_levlecomp.getHeight() + 20 + mGr.mTex_Score.getHeight(), 0);
            mGr.Draw_number(g, mGr.db.READ_Score(), dis + 55 + mGr.mImg_highscore.getWidth() + 10, (mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2) + mGr.mTex_levlecomp.getHeight() + 20 + mGr.mTex_Score.getHeight());
            g.drawImage(mGr.Img_youtouch, dis + 133, (mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2) + mGr.mTex_levlecomp.getHeight() + 30 + (mGr.mTex_Score.getHeight() * 2), 0);
            mGr.Draw_number(g, mGr.YouTouch, dis + 133 + mGr.Img_youtouch.getWidth() + 10, (mGr.TY - mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2) + mGr.mTex_levlecomp.getHeight() + 30 + (mGr.mTex_Score.getHeight() * 2));
            g.drawImage(mGr.mTex_level, dis + 115, (mGr.TY - mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2) + mGr.mTex_levlecomp.getHeight() + 40 + (mGr.mTex_Score.getHeight() * 3), 0);
            mGr.Draw_number(g, mGr.Level, dis + 115 + mGr.mTex_level.getWidth() + 10, (mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2) + mGr.mTex_levlecomp.getHeight() + 40 + (mGr.mTex_Score.getHeight() * 3));
            g.drawImage(mGr.mTex_NextLevel[0], mGr.TX / 2 - mGr.mTex_NextLevel[0].getWidth() / 2, (mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2) + mGr.mTex_BGScreen.getHeight() - mGr.mTex_NextLevel[0].getHeight() + 3, 0);
            if (mGr.menusel == 2) {
                g.drawImage(mGr.mTex_NextLevel[1], mGr.TX / 2 - mGr.mTex_NextLevel[0].getWidth() / 2, (mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2) + mGr.mTex_BGScreen.getHeight() - mGr.mTex_NextLevel[0].getHeight() + 3, 0);
            }
        }
        // Lost panel: game-over title and fail image, with the level's starting touch budget
        // (levelTouches) printed inside the image.
        if (M.GameScreen == 8) {
            g.drawImage(mGr.mTex_Gameover, mGr.TX / 2 - mGr.mTex_Gameover.getWidth() / 2, mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2, 0);
            g.drawImage(mGr.mImg_FailDisplay, mGr.TX / 2 - mGr.mImg_FailDisplay.getWidth() / 2, (mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2) + mGr.mTex_Gameover.getHeight(), 0);
            mGr.Draw_number(g, levelTouches, mGr.TX / 2 - mGr.mImg_FailDisplay.getWidth() / 2 + 120 + 10, (mGr.TY / 2 - mGr.mTex_BGScreen.getHeight() / 2 + mGr.mTex_Gameover.getHeight()) + 50);
        }

    }

    /**
     * Maps body frame imgcheck (0 to 5) to the vertical eye offset for each colour. The offsets
     * rise and fall over the six frames (red 12, 13, 14, 15, 14, 13) so the eyes follow the body.
     * Any other imgcheck value leaves the previous offsets.
     */
    public void EyePos() {
        switch (imgcheck) {
            case 0:
                RedEyePos = 12;
                YellowEyepos = 11;
                GreenEyePos = 4;
                BlueEyePos = 1;
                break;
            case 1:
                RedEyePos = 13;
                YellowEyepos = 12;
                GreenEyePos = 5;
                BlueEyePos = 2;
                break;
            case 2:
                RedEyePos = 14;
                YellowEyepos = 13;
                GreenEyePos = 6;
                BlueEyePos = 3;
                break;
            case 3:
                RedEyePos = 15;
                YellowEyepos = 14;
                GreenEyePos = 7;
                BlueEyePos = 2;
                break;
            case 4:
                RedEyePos = 14;
                YellowEyepos = 13;
                GreenEyePos = 6;
                BlueEyePos = 2;
                break;
            case 5:
                RedEyePos = 13;
                YellowEyepos = 12;
                GreenEyePos = 5;
                BlueEyePos = 1;
                break;
        }
    }

    // A ghost flying from cell [i][j] that hits a bird either pops it (last level) and
    // releases four new ghosts from that bird, or lowers its level by one.
    public void checkcoll(int i, int j) {
        // Tests the ghosts from cell [i][j] against each occupied cell. A hit clears that
        // direction's flag, so later cells no longer test it. Each break leaves only the row loop,
        // so the scan moves on to the next column.
        for (int l = 0; l < Xsize; l++) {
            for (int m = 0; m < Ysize; m++) {
                // Empty cells, including the ghost's own popped cell, can never be hit.
                if (bubble_state_check[l][m] != -1) {


                    // Both radii are 3, so a hit needs the ghost's corner within 6 pixels of the
                    // target's pos_mid corner. Only one direction is tested per target cell, in
                    // the order left, right, up, down.
                    if (is_Left[i][j] && CirCir(moveLeft_X[i][j], moveLeft_Y[i][j], 3, pos_mid_x[l][m], pos_mid_y[l][m], 3)) {
                        // A level-0 target pops: it starts its own blast and four ghosts from its
                        // centre, which gives the chain reaction, and it earns 1 point.
                        if (bubble_state_check[l][m] == 0) {
                            mGr.SoundPlay(0);
                            is_blast[l][m] = true;
                            is_Left[l][m] = true;
                            is_Right[l][m] = true;
                            is_UP[l][m] = true;
                            is_Down[l][m] = true;
                            is_Left[i][j] = false;
                            // The new ghosts start from the target's pos_mid. It was set by
                            // GameLogic on this frame and stays fixed once the cell becomes -1.
                            moveDown_X[l][m] = moveUP_X[l][m] = moveRight_X[l][m] = moveLeft_X[l][m] = pos_mid_x[l][m];
                            moveDown_Y[l][m] = moveUP_Y[l][m] = moveRight_Y[l][m] = moveLeft_Y[l][m] = pos_mid_y[l][m];
                            bubble_state_check[l][m] = -1;
                            // Unlike a tapped pop, this one restarts the blast counter explicitly.
                            blast[l][m] = 0;
                            mGr.score += 1;
                        } else {
                            // A higher-level target absorbs the ghost: the ghost stops, the target
                            // drops one level and 1 point is added.
                            is_Left[i][j] = false;
                            bubble_state_check[l][m] = bubble_state_check[l][m] - 1;
                            mGr.score += 1;
                            break;
                        }
                        break;
                    } else if (is_Right[i][j] && CirCir(moveRight_X[i][j], moveRight_Y[i][j], 3, pos_mid_x[l][m], pos_mid_y[l][m], 3)) {
                        if (bubble_state_check[l][m] == 0) {
                            mGr.SoundPlay(1);
                            is_blast[l][m] = true;
                            is_Left[l][m] = true;
                            is_Right[l][m] = true;
                            is_UP[l][m] = true;
                            is_Down[l][m] = true;
                            is_Right[i][j] = false;
                            moveDown_X[l][m] = moveUP_X[l][m] = moveRight_X[l][m] = moveLeft_X[l][m] = pos_mid_x[l][m];
                            moveDown_Y[l][m] = moveUP_Y[l][m] = moveRight_Y[l][m] = moveLeft_Y[l][m] = pos_mid_y[l][m];
                            bubble_state_check[l][m] = -1;
                            blast[l][m] = 0;
                            mGr.score += 1;
                        } else {
                            is_Right[i][j] = false;
                            bubble_state_check[l][m] = bubble_state_check[l][m] - 1;
                            mGr.score += 1;
                            break;
                        }
                        break;

                    } else if (is_UP[i][j] && CirCir(moveUP_X[i][j], moveUP_Y[i][j], 3, pos_mid_x[l][m], pos_mid_y[l][m], 3)) {
                        if (bubble_state_check[l][m] == 0) {
                            mGr.SoundPlay(2);
                            is_blast[l][m] = true;
                            is_Left[l][m] = true;
                            is_Right[l][m] = true;
                            is_UP[l][m] = true;
                            is_Down[l][m] = true;
                            is_UP[i][j] = false;
                            moveDown_X[l][m] = moveUP_X[l][m] = moveRight_X[l][m] = moveLeft_X[l][m] = pos_mid_x[l][m];
                            moveDown_Y[l][m] = moveUP_Y[l][m] = moveRight_Y[l][m] = moveLeft_Y[l][m] = pos_mid_y[l][m];
                            bubble_state_check[l][m] = -1;
                            blast[l][m] = 0;
                            mGr.score += 1;
                        } else {
                            is_UP[i][j] = false;
                            bubble_state_check[l][m] = bubble_state_check[l][m] - 1;
                            mGr.score += 1;
                            break;
                        }
                        break;

                    } else if (is_Down[i][j] && CirCir(moveDown_X[i][j], moveDown_Y[i][j], 3, pos_mid_x[l][m], pos_mid_y[l][m], 3)) {
                        if (bubble_state_check[l][m] == 0) {
                            mGr.SoundPlay(3);
                            is_blast[l][m] = true;
                            is_Left[l][m] = true;
                            is_Right[l][m] = true;
                            is_UP[l][m] = true;
                            is_Down[l][m] = true;
                            is_Down[i][j] = false;
                            moveDown_X[l][m] = moveUP_X[l][m] = moveRight_X[l][m] = moveLeft_X[l][m] = pos_mid_x[l][m];
                            moveDown_Y[l][m] = moveUP_Y[l][m] = moveRight_Y[l][m] = moveLeft_Y[l][m] = pos_mid_y[l][m];
                            bubble_state_check[l][m] = -1;
                            blast[l][m] = 0;
                            mGr.score += 1;
                        } else {
                            is_Down[i][j] = false;
                            bubble_state_check[l][m] = bubble_state_check[l][m] - 1;
                            mGr.score += 1;
                            break;
                        }
                        break;

                    }
                }
            }
        }
    }

    /**
     * Moves the left ghost one step and tests it for hits. Once its x is at or below minus the
     * mTex_move width it is stopped. Nothing moves while the screen is 6.
     */
    public void moveLeft(int i, int j) {
        if (M.GameScreen != 6) {
            // The ghost may go a full image width past the edge so it slides fully off screen
            // before its flag clears.
            if (moveLeft_X[i][j] > 0 - mGr.mTex_move.getWidth()) {
                moveLeft_X[i][j] -= movespeed;
                checkcoll(i, j);
            } else {
                // Clearing the flag stops both drawing and hit tests for this ghost.
                is_Left[i][j] = false;
            }
        }
    }

    /**
     * Right-moving version: it steps until x reaches mGr.TX plus the mTex_move width, then stops
     * the ghost.
     */
    public void MoveRight(int i, int j) {
        if (M.GameScreen != 6) {
            if (moveRight_X[i][j] < mGr.TX + mGr.mTex_move.getWidth()) {
                moveRight_X[i][j] += movespeed;
                checkcoll(i, j);

            } else {
                is_Right[i][j] = false;
            }
        }
    }

    /**
     * Upward version: it steps y down until it reaches minus the mTex_move height.
     */
    public void MoveUP(int i, int j) {
        if (M.GameScreen != 6) {
            if (moveUP_Y[i][j] > 0 - mGr.mTex_move.getHeight()) {
                moveUP_Y[i][j] -= movespeed;
                checkcoll(i, j);

            } else {
                is_UP[i][j] = false;
            }
        }
    }

    /**
     * Downward version. The test here is <=, so the ghost takes one more step past mGr.TY plus the
     * image height than the other directions allow.
     */
    public void MoveDown(int i, int j) {
        if (M.GameScreen != 6) {
            if (moveDown_Y[i][j] <= mGr.TY + mGr.mTex_move.getHeight()) {
                moveDown_Y[i][j] += movespeed;
                checkcoll(i, j);
            } else {
                is_Down[i][j] = false;
            }
        }
    }

    /**
     * Counts cells that match bubble_gamecheck. Any mismatch resets the count to 0 and skips the
     * rest of that column, so the result equals Xsize*Ysize only when all 30 cells match. For
     * example, one bird left in [4][5] gives 0.
     */
    public int checkResult() {
        int res = 0;
        for (int i = 0; i < Xsize; i++) {
            for (int j = 0; j < Ysize; j++) {
                if (bubble_state_check[i][j] != bubble_gamecheck[i][j]) {
                    res = 0;
                    break;
                } else {
                    res += 1;
                }
            }
        }
        return res;
    }

    /**
     * Pauses the game (screen 6) when the point falls inside the pause button's box, and clears
     * any highlight.
     */
    public void HandleGame2(int x, int y) {
        mGr.menusel = 0;
        // The hit box starts at y 0 with the pause image's size, though the button is drawn from y
        // 5.
        if (check_touch(x, y, getWidth() - 50, 0, mGr.mImg_Pause[0].getWidth(), mGr.mImg_Pause[0].getHeight())) {
            M.GameScreen = 6;
            mGr.menusel = 0;
        }
    }

    /**
     * Handles a tap during play: highlights the pause button, flips the sound flag when the sound
     * icon is hit, and applies the tap to a bird.
     */
    public void HandleGame(int x, int y) {
        mGr.menusel = 0;
        if (check_touch(x, y, getWidth() - 50, 0, mGr.mImg_Pause[0].getWidth(), mGr.mImg_Pause[0].getHeight())) {
            mGr.menusel = 1;
        }
        // Any sound value other than 0 becomes 0, so the flag stays at 0 or 1 after a toggle.
        if (check_touch(x, y, mGr.TX / 2 - mGr.soundico[0].getWidth() / 2, mGr.TY - 40, mGr.soundico[0].getWidth(), mGr.soundico[0].getHeight())) {
            if (mGr.sound == 0) {
                mGr.sound = 1;
            } else {
                mGr.sound = 0;
            }
        }
        // Taps are ignored once TouchLeft reaches 0. Every cell is tested with the size of level-0
        // frame 0, whatever its own level.
        for (int i = 0; i < Xsize; i++) {
            for (int j = 0; j < Ysize; j++) {
                if (mGr.TouchLeft != 0) {
                    if (check_touch(x, y, pos_img_x[i][j], pos_img_y[i][j], mGr.bitmap[0][0].getWidth(), mGr.bitmap[0][0].getHeight())) {
                        // A level-0 bird pops: one touch is spent, its blast and four ghosts start
                        // from its centre, and the tap scores 2, against 1 for a pop by a ghost.
                        if (bubble_state_check[i][j] == 0) {
                            mGr.TouchLeft -= 1;
                            mGr.YouTouch += 1;
                            mGr.SoundPlay(0);
                            is_blast[i][j] = true;
                            is_Left[i][j] = true;
                            is_Right[i][j] = true;
                            is_UP[i][j] = true;
                            is_Down[i][j] = true;
                            moveDown_X[i][j] = moveUP_X[i][j] = moveRight_X[i][j] = moveLeft_X[i][j] = pos_mid_x[i][j];
                            moveDown_Y[i][j] = moveUP_Y[i][j] = moveRight_Y[i][j] = moveLeft_Y[i][j] = pos_mid_y[i][j];
                            bubble_state_check[i][j] = -1;
                            mGr.score += 2;
                            // The break only leaves the row loop, so cells in later columns are
                            // still tested with the same point.
                            break;
                        } else if (bubble_state_check[i][j] > 0) {
                            mGr.TouchLeft -= 1;
                            mGr.YouTouch += 1;
                            bubble_state_check[i][j] = bubble_state_check[i][j] - 1;
                            break;
                        }

                    }
                }
            }
        }
    }

    /**
     * Unlocks the next level if it is beyond the stored one, then adds this level's score to the
     * stored total. Example: clearing level 7 with 8 stored changes only the score, and with 7
     * stored it writes "8" and sets mGr.LevleOpen to 8.
     */
    public void UPdateDB() {
        templevel = mGr.Level;
        templevel++;
        if (templevel > mGr.db.READ_LEVEL()) {
            mGr.db.Updat_Level(templevel + "");
            mGr.LevleOpen = templevel;
            System.out.println("mGr.LevleOpen  =  " + mGr.LevleOpen);
            System.out.println("mGr.db.READ_LEVEL() =  " + mGr.db.READ_LEVEL());
        }
        // Values are stored as strings, so the sum is made into a String before it is passed in.
        mGr.db.Updat_Score((mGr.db.READ_Score() + mGr.score) + "");
    }

    /**
     * True when (x1, y1) lies strictly inside the box at (x, y) with size dx by dy. The edges do
     * not count: for x 10 and dx 20, only x1 from 11 to 29 hits.
     */
    public boolean check_touch(int x1, int y1, int x, int y, int dx, int dy) {
        if (x1 > x && x1 < x + dx) {
            if (y1 > y && y1 < y + dy) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Treats the two points as circle centres and compares their straight-line distance with the
     * sum of the radii.
     */
    boolean CirCir(double cx1, double cy1, double r1, double cx2, double cy2, double r2) {
        //returns true if the circles are overlapping

        double bVectMag = Math.sqrt(((cx1 - cx2) * (cx1 - cx2)) + ((cy1 - cy2) * (cy1 - cy2)));

        // Strict comparison: circles that just touch, with distance equal to r1 + r2, do not
        // count. For radii 3 and 3, points 6 pixels apart miss and points 5 pixels apart hit.
        if (bVectMag < r1 + r2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Integer form of the same overlap test. It compares squared distance with the squared sum of
     * the radii, which needs no square root.
     */
    boolean circlesColliding(int x1, int y1, int radius1, int x2, int y2, int radius2) {
        int dx, dy, radii;

        dx = x2 - x1;
        dy = y2 - y1;
        radii = radius1 + radius2;
        // Example: centres (0,0) and (3,4) with radii 2 and 4 give 25 < 36, so they overlap. The
        // products are ints and can overflow for very large coordinates.
        if ((dx * dx) + (dy * dy) < radii * radii) {
            return true;
        } else {
            return false;
        }
    }
}
