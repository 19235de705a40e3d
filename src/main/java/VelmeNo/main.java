/*
 * Runs a touch-driven bird game's canvas: it loads every image strip and sound at construction,
 * then a repaint loop draws whichever screen the shared number M.GameScreen selects. Screens run
 * in this order: splash logo (0), a banner screen (14), a second logo (16), then the menu (1),
 * from which the level grid (2), about (4), help (7) and exit banner (15) are reached. Game
 * screens (3, 5, 6, 8, 9, 11) are drawn by the gameplay object in mGame. Touches arrive in two
 * steps: pointerPressed only sets highlight flags, and pointerReleased performs the action. Level
 * progress and score come from BirdsDb, which DBCheck creates and seeds on first run.
 */
package VelmeNo;

import java.util.Hashtable;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * Canvas for every screen; the Runnable side is the repaint loop in run, which must run on its own
 * thread for any screen to animate.
 */
public class main extends Canvas implements Runnable {

    /** Reference to the owning midlet */
    MIDlet mid;
    /** Bird animation frames, one row per bird colour */
    Image bitmap[][];
    /**
     * Whole horizontal strips for each bird colour; GamePlayImg cuts them into the frames held in
     * bitmap.
     */
    Image mImg_red, mImg_blue, mImg_yellow, mImg_green;
    /** Background images */
    Image mImg_bg[];
    Image mImg_EyeRed, mImg_EyeYellow, mImg_EyeGreen, mImg_EyeBlue;
    /**
     * chonch holds two frames per bird colour, cut from the two strips in mImg_choch.
     */
    Image chonch[][], mImg_choch[];
    Image mTex_move;
    Image mTex_blast[],mTex_blast2[];
    Image mImg_blast,mImg_blast2;
    Image img_fontstrip,img_fontstrip2;
    Image mTex_level,mTex_Score;
    Image mTex_Gameover,mTex_BGScreen,mTex_levlecomp,mTex_gamepause;
    Random random = new Random();

    /**
     * Fallback size only: the constructor replaces both with the real canvas size before any
     * layout maths uses them.
     */
    int TX = 360, TY = 640;
    gameplay mGame;

    Blast mBlast[];
    Image EyeBlink[][];
    /**
     * Level number to play; it is set from the level grid and raised by one on the next-level
     * button, and it may hold a locked level because it is assigned before the unlock check.
     */
    int Level;
    int TouchLeft;
    int YouTouch;
    int score;
    Image mTex_Play[], mTex_soundON[], mTex_soundOFF[], mTex_aboutus[], mTex_help[], mTex_exit[], mTex_NextLevel[], mTex_replay[], mTex_menu[];

    Image mImg_play[],mTex_MoreGame,mImg_nest,levelegg,mImg_FailDisplay,mImg_touchleft,Img_youtouch;
    Image mImg_highscore,pagedown;
    Image mImg_Cong;
   Image mImg_pagedown[];
    Image mImg_Pause[];
 /**
  * Menu highlight flags: 1 while that button is pressed, which makes DrawMenu shift it 5 px right
  * and overlay its index-1 image; each press and release first clears all five.
  */
 int selplay, selsound, selaboutus, selhelp,selexit;

 /**
  * Highlight code shared by the board and grid screens: 0 none, 1 replay, 2 centre button, 3 menu,
  * 4 reset; each handler clears it to 0 before testing hits.
  */
 int menusel;
 Image ghost,ghost1[],ghost2[],ghost3[],ghost4[];
 Image soundico[];
 Image mImg_texaboutus, mImg_help;
 Image addBanner[];
 /**
  * Layout of the level grid: top-left of the first nest and the horizontal and vertical step
  * between nests, fixed at 100, 150, 100 and 100 by the constructor.
  */
 int Xpos, Ypos, Xdis, Ydis;
 /**
  * Page of the level grid: 0 shows levels 1 to 15, 1 shows levels 16 to 30.
  */
 int levelscreen;
 /**
  * Highest unlocked level, read from the database in DBCheck; a grid cell is playable when this is
  * at least its level number.
  */
 int LevleOpen;
 /**
  * Sound switch where 0 means on: DrawMenu shows the sound-on button and SoundPlay plays only when
  * it is 0.
  */
 int sound;
 
 
    private static final int MAX_CPS = 1;
    private static final int MS_PER_FRAME = 1000 / MAX_CPS;
    BirdsDb db;
     /**
      * Frame counter shared by both logo screens; each paint of a logo adds one, so their duration
      * is counted in paints, not time.
      */
     int count = 0;
      Image mImg_add[];
     private Image mTex_Splash1;
      private Image mTex_Splash;
       public Player soundplay[];
       
       Image mImg_reset[]; 

    /** Canvas constructor: load images, open the database and load the sounds */
    public main(VelmeNo_2 midlet) {
        /** Set full screen mode */
       
      
        setFullScreenMode(true);
         // Grid origin and spacing, used by DrawLevle for drawing and HandleLevle for hit tests,
         // so both must change together.
         Xpos = 100;
                Ypos = 150;
                Xdis = 100;
                Ydis = 100;
      
        /** Store reference to the midlet */
        mid = midlet;

        // Size is read here, after setFullScreenMode, so layout uses the full-screen dimensions.
        TX = getWidth();
        TY = getHeight();
        // Images load before the database and sounds; M.GameScreen is set to 0 last, so the first
        // paint shows the splash logo.
        LoadMenuImg();
        GamePlayImg();
        DBCheck();
        SoundLoad();
  M.GameScreen = 0;
       
    }
    /**
     * Creates the database and, when READ_db returns 0, seeds it with a first record, level 1
     * unlocked and score 0; the seeding must come before READ_LEVEL so a level value exists on
     * first run.
     */
    public void DBCheck()
    { db=new BirdsDb();
    if(db.READ_db()==0)
    {
    db.INSERT_db("1");
     db.INSERT_LEVEL("1");
     db.INSERT_Score("0");
    }
    LevleOpen=db.READ_LEVEL();
    }
    /**
     * Builds five players from bundled WAV files, four from the same blast sound so that more than
     * one copy can sound at once, and the last from a second sound; any failure is swallowed,
     * leaving later entries null.
     */
    public void SoundLoad()
    {
        try
        {
            soundplay=new Player[5];
            soundplay[0]=Manager.createPlayer(getClass().getResourceAsStream("/birdblast.wav"), "audio/x-wav");
            soundplay[1]=Manager.createPlayer(getClass().getResourceAsStream("/birdblast.wav"), "audio/x-wav");
             soundplay[2]=Manager.createPlayer(getClass().getResourceAsStream("/birdblast.wav"), "audio/x-wav");
            soundplay[3]=Manager.createPlayer(getClass().getResourceAsStream("/birdblast.wav"), "audio/x-wav");
             soundplay[4]=Manager.createPlayer(getClass().getResourceAsStream("/bird3.wav"), "audio/x-wav");
        }
        catch(Exception e){}
    }
    /**
     * Loads all menu and board images inside one try block, so the first failing file stops
     * loading and leaves every later image null, which then fails at the first draw that uses it.
     */
    public void LoadMenuImg() {
        try {


            // Each two-element array holds a normal image at index 0 and a pressed overlay at
            // index 1, matching the sel and menusel flags.
            mTex_Play = new Image[2];
            mTex_soundON = new Image[2];
            mTex_soundOFF = new Image[2];
            mTex_aboutus = new Image[2];
            mTex_help = new Image[2];
            mTex_exit = new Image[2];

            mTex_NextLevel = new Image[2];
            mTex_replay=new Image[2];
            mTex_menu = new Image[2];

              mImg_play=new Image[2];
                    mImg_Pause=new Image[2];
                    soundico=new Image[2];
                  addBanner=new Image[2];
                  mImg_reset=new Image[2];
                    pagedown= Image.createImage("/pagedown.png");
                    mImg_pagedown=new Image[2];
            for (int i = 0; i < 2; i++) {

                mTex_Play[i] = Image.createImage("/play" + i + ".png");
                mTex_soundON[i] = Image.createImage("/soundon" + i + ".png");


                mTex_soundOFF[i] = Image.createImage("/soundoff" + i + ".png");
                mTex_aboutus[i] = Image.createImage("/aboutus" + i + ".png");
                mTex_help[i] = Image.createImage("/help" + i + ".png");
                mTex_exit[i] = Image.createImage("/exit" + i + ".png");

                mTex_NextLevel[i] = Image.createImage("/nextlevel" + i + ".png");
                mTex_replay[i] = Image.createImage("/replay" + i + ".png");
                mTex_menu[i] = Image.createImage("/menu" + i + ".png");
                mImg_play[i]=Image.createImage("/play1"+i+".png");
               
                mImg_Pause[i]=Image.createImage("/pous"+i+".png");

                soundico[i] = Image.createImage("/soundico" + i + ".png");
                addBanner[i]=Image.createImage("/add" + i + ".jpg");
                mImg_reset[i] = Image.createImage("/reset" + i + ".png");
                // Transform 0 is Sprite.TRANS_NONE and 1 is TRANS_MIRROR_ROT180, so index 1 is the
                // page-down arrow flipped top to bottom, shown on the second grid page.
                mImg_pagedown[i]= Image.createImage(pagedown, 0,0, pagedown.getWidth(), pagedown.getHeight(), i);
            }
            mTex_MoreGame= Image.createImage("/magicbox.png");
            mImg_nest= Image.createImage("/nest.png");
            levelegg= Image.createImage("/levelegg.png");
             mTex_Gameover= Image.createImage("/youfaild.png");
                        mTex_BGScreen= Image.createImage("/board.png");
            mTex_levlecomp= Image.createImage("/welldone.png");
            mImg_FailDisplay= Image.createImage("/nomore.png");
            img_fontstrip= Image.createImage("/font.png");
            mTex_level= Image.createImage("/level.png");
            mTex_Score= Image.createImage("/score.png");
            mImg_touchleft= Image.createImage("/tapleft.png");
            Img_youtouch= Image.createImage("/tap.png");
            mImg_highscore= Image.createImage("/highscore.png");
            img_fontstrip2= Image.createImage("/levelfont.png");
           mImg_Cong= Image.createImage("/congra.png");
            mTex_gamepause= Image.createImage("/gamepause.png");
            mTex_Splash1=Image.createImage("/splash.jpg");
            mTex_Splash= Image.createImage("/manotech.png");
            mImg_texaboutus=  Image.createImage("/about.png");
            mImg_help= Image.createImage("/help.jpg");
            // Banner-screen buttons: index 0 the link button under the banner, 1 the skip button,
            // 2 the exit-screen button.
            mImg_add=new Image[3];
              mImg_add[0]= Image.createImage("/download-free-games.png");
              mImg_add[1]= Image.createImage("/skip.png");
              mImg_add[2]= Image.createImage("/exit.png");
        } catch (Exception e) {
            System.out.println("img problem   " + e);
        }
    }

    /**
     * Cuts each horizontal sprite strip into equal frames with Image.createImage(source, x, y, w,
     * h, transform); for a strip of width W split into n frames, frame j starts at j*W/n and is
     * W/n wide.
     */
    public void GamePlayImg() {

        try {
            mImg_red = Image.createImage("/red.png");
            mImg_green = Image.createImage("/green.png");
            mImg_yellow = Image.createImage("/yellow.png");
            mImg_blue = Image.createImage("/blue.png");

            mImg_blast = Image.createImage("/blastcloud.png");
            mImg_blast2= Image.createImage("/feather1.png");
            ghost= Image.createImage("/ghost.png");
            ghost1=new Image[4];
            ghost2=new Image[4];
            ghost3=new Image[4];
            ghost4=new Image[4];
            for(int i=0;i<4;i++)
            {
                // Four frames of the ghost strip, each produced in four orientations (none,
                // flipped top to bottom, mirrored and turned 270, turned 90), one array per
                // orientation.
                ghost1[i]=Image.createImage(ghost,(i)*ghost.getWidth()/4, 0, ghost.getWidth()/4, ghost.getHeight(), Sprite.TRANS_NONE);
                 ghost2[i]=Image.createImage(ghost,(i)*ghost.getWidth()/4, 0, ghost.getWidth()/4, ghost.getHeight(), Sprite.TRANS_MIRROR_ROT180);
                 ghost3[i]=Image.createImage(ghost,(i)*ghost.getWidth()/4, 0, ghost.getWidth()/4, ghost.getHeight(), Sprite.TRANS_MIRROR_ROT270);
                 ghost4[i]=Image.createImage(ghost,(i)*ghost.getWidth()/4, 0, ghost.getWidth()/4, ghost.getHeight(), Sprite.TRANS_ROT90);
               
            }
            // Rows are colours: 0 red, 1 yellow, 2 green, 3 blue; row 3 fills all six slots with a
            // copy of the whole blue image rather than cut frames.
            bitmap = new Image[4][6];

                //-- cut the bird strips into frames

                for (int j = 0; j < 6; j++) {
                    // Example: a red strip 600 px wide gives six 100 px frames starting at x 0,
                    // 100, 200, 300, 400 and 500.
                    bitmap[0][j] = Image.createImage(mImg_red, (j)*mImg_red.getWidth()/6, 0, mImg_red.getWidth()/6, mImg_red.getHeight(), 0);
                    bitmap[2][j] = Image.createImage(mImg_green, (j)*mImg_green.getWidth()/6, 0, mImg_green.getWidth()/6, mImg_green.getHeight(), 0);
                    bitmap[1][j] = Image.createImage(mImg_yellow, (j)*mImg_yellow.getWidth()/6, 0, mImg_yellow.getWidth()/6, mImg_yellow.getHeight(), 0);
                    bitmap[3][j] = Image.createImage(mImg_blue);
                }

            mImg_bg = new Image[6];

            for (int i = 0; i < mImg_bg.length; i++) {
                // BG1 to BG6 load into indices 0 to 5; the menu, grid and help screens all draw
                // index 5, centred.
                mImg_bg[i] = Image.createImage("/BG" + (i + 1) + ".jpg");
            }


          mImg_EyeRed= Image.createImage("/RedEye.png");
          mImg_EyeYellow=Image.createImage("/YellowEye.png");
          // Green and blue eye images are built from the yellow eye image, so rows 1 to 3 of
          // EyeBlink show the same pixels.
          mImg_EyeGreen=Image.createImage(mImg_EyeYellow);
         mImg_EyeBlue=Image.createImage(mImg_EyeYellow);
            mTex_move= Image.createImage("/shotball.png");
            mTex_blast = new Image[6];
            for (int i = 0; i < mTex_blast.length; i++) {
                // Six blast-cloud frames; with a 300 px strip each frame is 50 px wide, at x 0, 50
                // and so on up to 250.
                mTex_blast[i] = Image.createImage(mImg_blast, (i) * mImg_blast.getWidth() / mTex_blast.length, 0, mImg_blast.getWidth() / mTex_blast.length, mImg_blast.getHeight(), 0);
            }
            mTex_blast2 = new Image[6];
            for (int i = 0; i < mTex_blast2.length; i++) {
                mTex_blast2[i] = Image.createImage(mImg_blast2, (i) * mImg_blast2.getWidth() / mTex_blast2.length, 0, mImg_blast2.getWidth() / mTex_blast2.length, mImg_blast2.getHeight(), 0);
            }
            EyeBlink = new Image[4][5];

                //-- cut the eye strips into blink frames
                for (int j = 0; j < 5; j++) 
                {
                    EyeBlink[0][j] = Image.createImage(mImg_EyeRed, (j)*mImg_EyeRed.getWidth()/5, 0, mImg_EyeRed.getWidth()/5, mImg_EyeRed.getHeight(), 0);
                    EyeBlink[1][j] = Image.createImage(mImg_EyeYellow, (j)*mImg_EyeYellow.getWidth()/5, 0, mImg_EyeYellow.getWidth()/5, mImg_EyeYellow.getHeight(), 0);
                    EyeBlink[2][j] = Image.createImage(mImg_EyeGreen, (j)*mImg_EyeGreen.getWidth()/5, 0, mImg_EyeGreen.getWidth()/5, mImg_EyeGreen.getHeight(), 0);
                    EyeBlink[3][j] = Image.createImage(mImg_EyeBlue, (j)*mImg_EyeBlue.getWidth()/5, 0, mImg_EyeBlue.getWidth()/5, mImg_EyeBlue.getHeight(), 0);
                }
                mImg_choch=new Image[2];
                mImg_choch[0]= Image.createImage("/redchonch.png");
                mImg_choch[1]= Image.createImage("/yellowchonch.png");

                chonch=new Image[4][2];
                 for (int j = 0; j < 2; j++)
                 {
                // Row 0 uses the red strip and rows 1 to 3 all reuse the yellow strip, two frames
                // each.
                chonch[0][j]= Image.createImage(mImg_choch[0], (j)*mImg_choch[0].getWidth()/2, 0, mImg_choch[0].getWidth()/2, mImg_choch[0].getHeight(), 0);
                chonch[1][j]= Image.createImage(mImg_choch[1], (j)*mImg_choch[1].getWidth()/2, 0, mImg_choch[1].getWidth()/2, mImg_choch[1].getHeight(), 0);
                chonch[2][j]= Image.createImage(mImg_choch[1], (j)*mImg_choch[1].getWidth()/2, 0, mImg_choch[1].getWidth()/2, mImg_choch[1].getHeight(), 0);
                chonch[3][j]= Image.createImage(mImg_choch[1], (j)*mImg_choch[1].getWidth()/2, 0, mImg_choch[1].getWidth()/2, mImg_choch[1].getHeight(), 0);
                 }
        } catch (Exception e) {
            System.out.println("" + e);
        }

    }

    /** Paint the graphics onto the phone screen */
    protected void paint(Graphics g) {
       
        // Screen number to drawing routine; numbers not listed draw nothing, so the canvas keeps
        // whatever was drawn last.
        switch (M.GameScreen) {
            case 0:
                Splashlogo(g);
                break;
            case 1:
                DrawMenu(g);
                break;
            case 2:
               DrawLevle(g);

                break;
            case 3:
                case 5:
                case 6:
                
                case 8:
                case 9:
                   case 11:
                    // All game screens share this one call, so mGame must already be built before
                    // M.GameScreen reaches any of them; the grid, replay and next-level handlers
                    // build it before switching.
                    mGame.paint(g);
                    break;
            case 4:
                case 7:
                    DrawHelpAbou(g);
                    break;
                    case 14:
                        case 15:
                            GameADD(g);
                            break;
                            case 16:
                                GameLogo2(g);
                                break;
                            default:
                                break;
        }
    }
    /**
     * Second logo screen: after more than 150 paints it moves to the menu; HandleADD resets count
     * to 0 on entry, since the splash has already pushed it past 100.
     */
    public  void GameLogo2(Graphics g)
    {
         g.drawImage(mTex_Splash1,TX/2,TY/2, Graphics.HCENTER | Graphics.VCENTER);
        if(count>150)
        {
        M.GameScreen=1;
        }
        count++;
    }
    /**
     * Draws a banner screen on black: screen 14 shows banner 0 with the skip button, screen 15
     * banner 1 with the exit button; both show the link button 20 px under the banner.
     */
    public  void GameADD(Graphics g)
    {
        g.setColor(0 ,0 ,0);

        g.fillRect(0, 0, getWidth(), getHeight()); 
        if(M.GameScreen==14)
        {
         g.drawImage(addBanner[0],TX/2-addBanner[0].getWidth()/2,TY/2-addBanner[0].getHeight()/2, 0);
         g.setColor(0xffff2e);

        // The button's top-left sits twice its own width and height in from the bottom-right
        // corner, matching the hit box in HandleADD.
        g.drawImage(mImg_add[1],  TX-mImg_add[1].getWidth()*2,TY-mImg_add[1].getHeight()*2, 0);
        }
            if(M.GameScreen==15)
        {
         // Screen 15 places its banner and button using the sizes of banner 0 and mImg_add[1], so
         // those images set the layout for both screens.
         g.drawImage(addBanner[1],TX/2-addBanner[0].getWidth()/2,TY/2-addBanner[0].getHeight()/2, 0);
         g.setColor(0xffff2e);

        g.drawImage(mImg_add[2],  TX-mImg_add[1].getWidth()*2,TY-mImg_add[1].getHeight()*2, 0);
        }
         g.drawImage(mImg_add[0],  TX/2-mImg_add[0].getWidth()/2,TY/2-addBanner[0].getHeight()/2+addBanner[0].getHeight()+20, 0);
    }
    /**
     * Splash logo on white, centred; once count passes 100 paints it moves to the first banner
     * screen without resetting count.
     */
    public  void Splashlogo(Graphics g)
    {
    g.setColor(255 ,255 ,255);

        g.fillRect(0, 0, getWidth(), getHeight());
    g.drawImage(mTex_Splash,TX/2,TY/2, Graphics.HCENTER | Graphics.VCENTER);
        if(count>100)
        {
        M.GameScreen=14;
        }
    count++;
    }
   /**
    * Same grid drawing as DrawLevle, but digits come from img_fontstrip and the menu button sits a
    * quarter of the way across instead of three quarters.
    */
   public void DrawLevle1(Graphics g)
    {
        g.drawImage(mImg_bg[5], TX/2-mImg_bg[5].getWidth()/2 ,TY/2-mImg_bg[5].getHeight()/2,0);

                for(int i=0;i<15;i++)
                {
                     g.drawImage(mImg_nest,Xpos+(i%3)*Xdis,Ypos+(Ydis)*(i/3),0);
                     if(LevleOpen>=(i+1+levelscreen*15))
                    {
                        if(levelscreen==1)
                        {
                             Draw_number(g, i+1+15, Xpos+(i%3)*Xdis+mImg_nest.getWidth()/2-levelegg.getWidth()/2-10,Ypos+(Ydis)*(i/3));
                        }
                        else
                        if(i<=8)
                        {
                        Draw_number(g, i+1, Xpos+(i%3)*Xdis+mImg_nest.getWidth()/2-levelegg.getWidth()/2,Ypos+(Ydis)*(i/3));
                        }
                        else
                        {
                            Draw_number(g, i+1, Xpos+(i%3)*Xdis+mImg_nest.getWidth()/2-levelegg.getWidth()/2-10,Ypos+(Ydis)*(i/3));
                        }
                        
                    }
                     else
                     {
                        g.drawImage(levelegg,Xpos+(i%3)*Xdis+mImg_nest.getWidth()/2-levelegg.getWidth()/2,Ypos+(Ydis)*(i/3),0);
                     }
                }
                if(levelscreen==1)
                {
                    g.drawImage(mImg_pagedown[1], TX/2-mImg_pagedown[1].getWidth()/2,TY-50,0);
                }
                else
                {
                    g.drawImage(mImg_pagedown[0], TX/2-mImg_pagedown[1].getWidth()/2,TY-50,0);
                }
                g.drawImage(mTex_menu[0], TX/4-mTex_menu[0].getWidth()/2,TY-50,0);
                if(menusel==3)
                {
                  g.drawImage(mTex_menu[1], TX/4-mTex_menu[0].getWidth()/2,TY-50,0);
                }
           
    }
    /**
     * Draws the 15-nest level grid for the current page: unlocked cells show their number, locked
     * cells an egg, with the page arrow centred and the menu button near the bottom.
     */
    public void DrawLevle(Graphics g)
    {
        g.drawImage(mImg_bg[5], TX/2-mImg_bg[5].getWidth()/2 ,TY/2-mImg_bg[5].getHeight()/2,0);

                // Cell i sits in column i%3 and row i/3; for example i = 7 gives column 1, row 2,
                // so the nest is drawn at (100+100, 150+200) = (200, 350).
                for(int i=0;i<15;i++)
                {
                     g.drawImage(mImg_nest,Xpos+(i%3)*Xdis,Ypos+(Ydis)*(i/3),0);
                     // The cell's level is i+1 on page 0 and i+16 on page 1; it is unlocked when
                     // LevleOpen is at least that number.
                     if(LevleOpen>=(i+1+levelscreen*15))
                    {
                        if(levelscreen==1)
                        {
                             // Two-digit numbers are shifted 10 px left to stay centred over the
                             // egg spot; page 1 is always two digits, and on page 0 only i > 8
                             // (levels 10 to 15) is.
                             Draw_number2(g, i+1+15, Xpos+(i%3)*Xdis+mImg_nest.getWidth()/2-levelegg.getWidth()/2-10,Ypos+(Ydis)*(i/3));
                        }
                        else
                        if(i<=8)
                        {
                        Draw_number2(g, i+1, Xpos+(i%3)*Xdis+mImg_nest.getWidth()/2-levelegg.getWidth()/2,Ypos+(Ydis)*(i/3));
                        }
                        else
                        {
                            Draw_number2(g, i+1, Xpos+(i%3)*Xdis+mImg_nest.getWidth()/2-levelegg.getWidth()/2-10,Ypos+(Ydis)*(i/3));
                        }
                        
                    }
                     else
                     {
                        g.drawImage(levelegg,Xpos+(i%3)*Xdis+mImg_nest.getWidth()/2-levelegg.getWidth()/2,Ypos+(Ydis)*(i/3),0);
                     }
                }
                if(levelscreen==1)
                {
                    g.drawImage(mImg_pagedown[1], TX/2-mImg_pagedown[1].getWidth()/2,TY-50,0);
                }
                else
                {
                    g.drawImage(mImg_pagedown[0], TX/2-mImg_pagedown[1].getWidth()/2,TY-50,0);
                }
                // The menu button's left edge sits at three quarters of the width and 50 px above
                // the bottom; HandleLevle and HandleLevle2 test the same box.
                g.drawImage(mTex_menu[0], TX-(TX/4),TY-50,0);
                if(menusel==3)
                {
                  g.drawImage(mTex_menu[1], TX-(TX/4),TY-50,0);
                }

    }
    int simplecount;
    int morecount=0;
    /**
     * Draws the menu buttons at fixed pixel positions, which must match the boxes tested in
     * HandleMenu and HandleMenu2, then moves the more-games box up and down.
     */
    public void DrawMenu(Graphics g)
    {
        g.drawImage(mImg_bg[5], TX/2-mImg_bg[5].getWidth()/2 ,TY/2-mImg_bg[5].getHeight()/2,0);

if (selplay == 0) {
            g.drawImage(mTex_Play[0], 39, 33, 0);
        } else {
            g.drawImage(mTex_Play[0], 39 + 5, 33, 0);
            g.drawImage(mTex_Play[1], 39 + 5, 33, 0);
        }
        // Both sound images use the sound-on image's size for hit testing, so the two must be the
        // same size.
        if(sound==0)
        {
        if (selsound == 0) {
            g.drawImage(mTex_soundON[0], 147, 94, 0);
        } else {
            g.drawImage(mTex_soundON[0], 147 + 5, 94, 0);
            g.drawImage(mTex_soundON[1], 147 + 5, 94, 0);
        }
        }
        else
        {
            if (selsound == 0) {
            g.drawImage(mTex_soundOFF[0], 147, 94, 0);
        } else {
            g.drawImage(mTex_soundOFF[0], 147 + 5, 94, 0);
            g.drawImage(mTex_soundOFF[1], 147 + 5, 94, 0);
        }
        }
        if (selaboutus == 0) {
            g.drawImage(mTex_aboutus[0], 190, 178, 0);
        } else {
            g.drawImage(mTex_aboutus[0], 190 + 5, 178, 0);
            g.drawImage(mTex_aboutus[1], 190 + 5, 178, 0);
        }
        if (selhelp == 0) {
            g.drawImage(mTex_help[0], 146, 275, 0);
        } else {
            g.drawImage(mTex_help[0], 146 + 5, 275, 0);
            g.drawImage(mTex_help[1], 146 + 5, 275, 0);
        }
        if (selexit == 0) {
            g.drawImage(mTex_exit[0], 41, 327, 0);
        } else {
            g.drawImage(mTex_exit[0],41 + 5, 327, 0);
            g.drawImage(mTex_exit[1], 41 + 5, 327, 0);
        }
        // bob the "more games" box up and down
        simplecount++;
            // Every fifth paint morecount moves 4 px: it rises 0, 4, 8, 12, 16, and from then on
            // alternates between 12 and 16, since above 15 it steps down and at 15 or below it
            // steps up.
            if (morecount > 15) {
            if (simplecount % 5 == 0) {
                morecount -= 4;
            }
        } else {
            if (simplecount % 5 == 0) {
                morecount += 4;
            }
        }
            // Drawn at y 135+morecount, while HandleMenu tests a fixed box at y 145, so the touch
            // area does not follow the motion.
            g.drawImage(mTex_MoreGame,30,135+morecount,0);
        
    }
     protected void keyPressed(int keyCode) {

        getGameAction(keyCode);
    }
     /**
      * Press step of the touch model: handlers here mostly set highlight flags, and the matching
      * pointerReleased handler acts; screens 5 and 16 ignore touches.
      */
     public void pointerPressed(int x1, int y1) {

        switch (M.GameScreen) {
           
            case 1:
               HandleMenu(x1, y1);
                break;
            case 2:
                HandleLevle(x1, y1);


                break;
            case 3:
                mGame.HandleGame(x1, y1);
                break;
                case 4:
                case 7:
                HandleHelpAbou(x1, y1);
                break;
             case 6:
               HandlePause(x1, y1);
               
                break;
             case 8:
             case 9:
            
                HandleOver(x1, y1);
                break;
                case 11:
                HandleComp30(x1, y1);

                break;
                case 14:
                case 15:
                HandleADD(x1, y1);
                break;
                default:
                break;

        }
    }
     /**
      * On a banner screen, a touch anywhere from the banner's top to 100 px below it (covering the
      * link button) asks the platform to open a store page; the skip area then advances the
      * screen.
      */
     public void HandleADD(int x,int y)
     {
        if (check_touch(x,y,TX / 2 - addBanner[0].getWidth() / 2,TY / 2  - addBanner[0].getHeight() / 2 ,addBanner[0].getWidth()  , addBanner[0].getHeight()+100))
        {
            
          try
            {
                                    platformRequested = mid.platformRequest("http://store.ovi.com/publisher/Sample%20Studio/");

            }
            catch(Exception e){}
            
        }
        // Hit box is twice the button's size, from the button's left and top edges to the screen's
        // right and bottom edges.
        if (check_touch(x,y,TX-mImg_add[1].getWidth()*2 ,TY-mImg_add[1].getHeight()*2  ,mImg_add[1].getWidth()*2, mImg_add[1].getHeight()*2))
        {
            // Skipping screen 14 resets count so GameLogo2 gets its full 150 paints; because the
            // screen becomes 16 here, the screen-15 test below cannot also fire.
            if(M.GameScreen==14)
            {
                M.GameScreen=16;
                count=0;
            }
                if(M.GameScreen==15)
                {
                     // On the exit banner, skip builds a configuration table and passes it with
                     // the midlet to VservManager's showAtEnd; the table is a static field, so it
                     // is rebuilt on each touch.
                     configHashTable = new Hashtable();
                configHashTable.put("showAt", "both");
        configHashTable.put("appId", "YOUR_APP_ID");
        configHashTable.put("adTitle", "Sample Studio");
        configHashTable.put("viewMandatory", "true");
        new VservManager(mid, configHashTable).showAtEnd();

                return;
                }
        }
     }
     /**
      * Draws the help screen (7) as a full image from the top-left corner, or the about screen (4)
      * as a board with the about text centred on it, then the menu button in both cases.
      */
     public  void DrawHelpAbou(Graphics g)
     {
      g.drawImage(mImg_bg[5], TX/2-mImg_bg[5].getWidth()/2 ,TY/2-mImg_bg[5].getHeight()/2,0);
     if(M.GameScreen==7)
           { g.drawImage(mImg_help,0, 0, 0);
          }
      if(M.GameScreen==4)
           { g.drawImage(mTex_BGScreen, TX/2-mTex_BGScreen.getWidth()/2,TY/2-mTex_BGScreen.getHeight()/2, 0);
          g.drawImage(mImg_texaboutus, TX/2-mImg_texaboutus.getWidth()/2,TY/2-mImg_texaboutus.getHeight()/2, 0);
          
          }
      g.drawImage(mTex_menu[0], TX-(TX/4),TY-50,0);
                if(menusel==3)
                {
                  g.drawImage(mTex_menu[1], TX-(TX/4),TY-50,0);
                }
     }

    /**
     * Release step of the touch model: it performs the action for the button under the finger,
     * usually by changing M.GameScreen.
     */
    public void pointerReleased(int x1, int y1) {

        switch (M.GameScreen)
        {
           
            case 1:
                HandleMenu2(x1, y1);
                break;
            case 2:
                HandleLevle2(x1, y1);


                break;
            case 3:
                mGame.HandleGame2(x1, y1);
                break;
                case 4:
                case 7:
                HandleHelpAbou2(x1, y1);
                break;
             case 6:
                HandlePause2(x1, y1);
                break;
             case 8:
             case 9:
                HandleOver2(x1, y1);
                break;
                case 11:
                HandleComp302(x1, y1);

                break;
                default:
                break;
        }
    }
    /**
     * Press on help or about only highlights the menu button.
     */
    public void HandleHelpAbou(int x,int y)
    {
        menusel=0;
        
                         if (check_touch(x,y,TX-(TX/4),TY-50,mTex_menu[0].getWidth() ,mTex_menu[0].getHeight()))  {
                       
                     menusel=3;
             }
    }
    /**
     * Release on the menu button returns to the menu; a release anywhere else just clears the
     * highlight.
     */
    public void HandleHelpAbou2(int x,int y)
    {
        menusel=0;
        
                         if (check_touch(x,y,TX-(TX/4),TY-50,mTex_menu[0].getWidth() ,mTex_menu[0].getHeight()))  {
                       menusel=0;
                    M.GameScreen=1;
             }
    }
    /**
     * Board buttons sit along the bottom edge of the centred board image: the menu button at its
     * bottom-right and the reset button at its bottom-left.
     */
    public void HandleComp30(int x,int y)
    {
         menusel=0;
        
                 if (check_touch(x,y,TX/2-mTex_BGScreen.getWidth()/2+mTex_BGScreen.getWidth()-mTex_menu[0].getWidth() ,TY/2-mTex_BGScreen.getHeight()/2+mTex_BGScreen.getHeight()-mTex_NextLevel[0].getHeight(),mTex_menu[0].getWidth(),mTex_menu[0].getHeight()))  {
                       
                     menusel=3;
             }
       
        if (check_touch(x,y,TX/2-mTex_BGScreen.getWidth()/2,TY/2-mTex_BGScreen.getHeight()/2+mTex_BGScreen.getHeight()-mTex_NextLevel[0].getHeight(),mImg_reset[0].getWidth(),mImg_reset[0].getHeight()))  {
                       
                     menusel=4;
                     // The score is reset to "0" in the database as soon as the reset button is
                     // pressed, not on release.
                     db.Updat_Score("0");
             }
    }
    /**
     * On release only the menu button acts, returning to the menu; the reset button has no release
     * action.
     */
    public void HandleComp302(int x,int y)
    {
         menusel=0;
       
                 if (check_touch(x,y,TX/2-mTex_BGScreen.getWidth()/2+mTex_BGScreen.getWidth()-mTex_menu[0].getWidth() ,TY/2-mTex_BGScreen.getHeight()/2+mTex_BGScreen.getHeight()-mTex_NextLevel[0].getHeight(),mTex_menu[0].getWidth(),mTex_menu[0].getHeight()))  {
                    M.GameScreen=1;
             }
    }
    /**
     * Three board buttons: replay at the bottom-left, menu at the bottom-right and a centred
     * button raised 3 px from the bottom edge; the press step records which one is pressed in
     * menusel (1, 3 or 2).
     */
    public void HandlePause(int x,int y)
    {
         menusel=0;
         if (check_touch(x,y,TX/2-mTex_BGScreen.getWidth()/2,TY/2-mTex_BGScreen.getHeight()/2+mTex_BGScreen.getHeight()-mTex_replay[0].getHeight(),mTex_replay[0].getWidth(),mTex_replay[0].getHeight()))  {
                       
                     menusel=1;
             }
         if (check_touch(x,y,TX/2-mTex_BGScreen.getWidth()/2+mTex_BGScreen.getWidth()-mTex_menu[0].getWidth() ,TY/2-mTex_BGScreen.getHeight()/2+mTex_BGScreen.getHeight()-mTex_NextLevel[0].getHeight(),mTex_menu[0].getWidth(),mTex_menu[0].getHeight()))  {
                       
                     menusel=3;
             }
        if (check_touch(x,y,TX/2-mTex_NextLevel[0].getWidth()/2,TY/2-mTex_BGScreen.getHeight()/2+mTex_BGScreen.getHeight()-mTex_NextLevel[0].getHeight()+3,mTex_NextLevel[0].getWidth(),mTex_NextLevel[0].getHeight()))  {
                       
                     menusel=2;
             }
    }
    public void HandlePause2(int x,int y)
    {
         menusel=0;
         if (check_touch(x,y,TX/2-mTex_BGScreen.getWidth()/2,TY/2-mTex_BGScreen.getHeight()/2+mTex_BGScreen.getHeight()-mTex_replay[0].getHeight(),mTex_replay[0].getWidth(),mTex_replay[0].getHeight()))  {
                       
                        // Replay builds a fresh gameplay for the same Level and goes to screen 5,
                        // discarding the previous game's state.
                        mGame=new gameplay(this);
                    M.GameScreen=5;
             }
         if (check_touch(x,y,TX/2-mTex_BGScreen.getWidth()/2+mTex_BGScreen.getWidth()-mTex_menu[0].getWidth() ,TY/2-mTex_BGScreen.getHeight()/2+mTex_BGScreen.getHeight()-mTex_NextLevel[0].getHeight(),mTex_menu[0].getWidth(),mTex_menu[0].getHeight()))  {
                       
                     M.GameScreen=1;
             }
        if (check_touch(x,y,TX/2-mTex_NextLevel[0].getWidth()/2,TY/2-mTex_BGScreen.getHeight()/2+mTex_BGScreen.getHeight()-mTex_NextLevel[0].getHeight()+3,mTex_NextLevel[0].getWidth(),mTex_NextLevel[0].getHeight()))  {
                       
                     // The centre button returns to screen 3 without building a new gameplay, so
                     // the existing game continues with its state intact.
                     M.GameScreen=3;
             }
    }
      /**
       * Same three board buttons as the pause board, but the centre one is live only on screen 9;
       * on screen 8 only replay and menu respond.
       */
      public void HandleOver(int x,int y)
    {
         menusel=0;
         if (check_touch(x,y,TX/2-mTex_BGScreen.getWidth()/2,TY/2-mTex_BGScreen.getHeight()/2+mTex_BGScreen.getHeight()-mTex_replay[0].getHeight(),mTex_replay[0].getWidth(),mTex_replay[0].getHeight()))  {
                       
                     menusel=1;
             }
         if (check_touch(x,y,TX/2-mTex_BGScreen.getWidth()/2+mTex_BGScreen.getWidth()-mTex_menu[0].getWidth() ,TY/2-mTex_BGScreen.getHeight()/2+mTex_BGScreen.getHeight()-mTex_NextLevel[0].getHeight(),mTex_menu[0].getWidth(),mTex_menu[0].getHeight()))  {
                       
                     menusel=3;
             }
        if(M.GameScreen==9)
        {
        if (check_touch(x,y,TX/2-mTex_NextLevel[0].getWidth()/2,TY/2-mTex_BGScreen.getHeight()/2+mTex_BGScreen.getHeight()-mTex_NextLevel[0].getHeight()+3,mTex_NextLevel[0].getWidth(),mTex_NextLevel[0].getHeight()))  {

                     menusel=2;
             }
        }
    }
    public void HandleOver2(int x,int y)
    {
         menusel=0;
         if (check_touch(x,y,TX/2-mTex_BGScreen.getWidth()/2,TY/2-mTex_BGScreen.getHeight()/2+mTex_BGScreen.getHeight()-mTex_replay[0].getHeight(),mTex_replay[0].getWidth(),mTex_replay[0].getHeight()))  {
                       
                        mGame=new gameplay(this);
                    M.GameScreen=5;
             }
         if (check_touch(x,y,TX/2-mTex_BGScreen.getWidth()/2+mTex_BGScreen.getWidth()-mTex_menu[0].getWidth() ,TY/2-mTex_BGScreen.getHeight()/2+mTex_BGScreen.getHeight()-mTex_NextLevel[0].getHeight(),mTex_menu[0].getWidth(),mTex_menu[0].getHeight()))  {
                       
                     M.GameScreen=1;
             }
       if(M.GameScreen==9)
        {
        if (check_touch(x,y,TX/2-mTex_NextLevel[0].getWidth()/2,TY/2-mTex_BGScreen.getHeight()/2+mTex_BGScreen.getHeight()-mTex_NextLevel[0].getHeight()+3,mTex_NextLevel[0].getWidth(),mTex_NextLevel[0].getHeight()))  {
                       
                        // Level is increased first, and the new gameplay is then built from this
                        // canvas and shown on screen 5; this runs without checking LevleOpen.
                        Level++;
                        mGame=new gameplay(this);
                    M.GameScreen=5;
             }
        }
    }
/**
 * Level selection acts on press: a touch inside a nest sets Level and, only when that level is
 * unlocked, builds a gameplay and goes to screen 5.
 */
public void HandleLevle(int x,int y)
    {
        menusel=0;
       for(int i=0;i<15;i++)
               {
                    // Same cell maths as DrawLevle: the hit box is the nest image placed at column
                    // i%3, row i/3.
                    if (check_touch(x,y,Xpos+(i%3)*Xdis,Ypos+(Ydis)*(i/3),mImg_nest.getWidth() ,mImg_nest.getHeight()))  {
                        if(levelscreen==1)
                        Level=i+1+15;
                        else
                        Level=i+1;
System.out.println("level"+Level);
                       if(LevleOpen>=Level)
                       {
                        mGame=new gameplay(this);
                     M.GameScreen=5;
                       }


                }
                }
       // The page arrow flips between pages 0 and 1 on press; since the box is tested on every
       // press, each tap flips it exactly once.
       if (check_touch(x,y,TX/2-mImg_pagedown[1].getWidth()/2,TY-50,mImg_pagedown[1].getWidth() ,mImg_pagedown[1].getHeight()))  {
                       if(levelscreen==1)
                       levelscreen=0;
                       else
                       levelscreen=1;

             }
          if (check_touch(x,y,TX-(TX/4),TY-50,mTex_menu[0].getWidth() ,mTex_menu[0].getHeight()))  {
                       
                     menusel=3;
             }
}

/**
 * On release only the menu button acts, returning to the menu.
 */
public void HandleLevle2(int x,int y)
    {
        menusel=0;
      
          if (check_touch(x,y,TX-(TX/4),TY-50,mTex_menu[0].getWidth() ,mTex_menu[0].getHeight()))  {

              M.GameScreen=1;
             }
}
/**
 * Press step on the menu: it clears all five highlight flags, then sets the one whose box holds
 * the touch; the more-games box opens the store page straight away on press.
 */
public void HandleMenu(int x,int y)
{
                         selexit=0;
                         selhelp = 0;
            selaboutus = 0;
            selsound = 0;
            selplay = 0;

    
                            if (check_touch(x,y, 39, 33, mTex_Play[0].getWidth(), mTex_Play[0].getHeight())) {
                        selplay = 1;
                    }
                     if (check_touch(x,y, 147, 94, mTex_soundON[0].getWidth(), mTex_soundON[0].getHeight())) {
                        selsound = 1;
                    }
                     if (check_touch(x,y, 190, 178, mTex_aboutus[0].getWidth(), mTex_aboutus[0].getHeight())) {
                        selaboutus = 1;
                    }
              
                    if (check_touch(x,y, 146, 275, mTex_help[0].getWidth(), mTex_help[0].getHeight())) {
                        selhelp = 1;
                    }
                    if (check_touch(x,y, 41, 327, mTex_exit[0].getWidth(), mTex_exit[0].getHeight())) {
                        selexit = 1;
                    }
                    if (check_touch(x,y, 30,145, mTex_MoreGame.getWidth(), mTex_MoreGame.getHeight())) {
                        
                        try {
                            platformRequested = mid.platformRequest("http://store.ovi.com/publisher/Sample%20Studio/");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
}
boolean platformRequested;
    static Hashtable configHashTable;
/**
 * Release step on the menu: play opens the level grid, sound toggles the sound field between 0 and
 * 1, about goes to 4, help to 7 and exit to the exit banner 15.
 */
public void HandleMenu2(int x,int y) {
        selexit=0;
            selhelp = 0;
            selaboutus = 0;
            selsound = 0;
            selplay = 0;
                    if (check_touch(x,y,39, 33, mTex_Play[0].getWidth(), mTex_Play[0].getHeight()))
                    {
                        selplay = 0;
                          M.GameScreen=2;

                }

                    if (check_touch(x,y, 147, 94, mTex_soundON[0].getWidth(), mTex_soundON[0].getHeight())) {
                        selsound = 0;
                         if(sound==0)
                        {
                            sound=1;
                        }
                        else
                         sound=0;
                    }
                    if (check_touch(x,y,  190, 178, mTex_aboutus[0].getWidth(), mTex_aboutus[0].getHeight())) {
                        selaboutus = 0;
                         M.GameScreen=4;
                    }

                    if (check_touch(x,y, 146, 275, mTex_help[0].getWidth(), mTex_help[0].getHeight())) {
                        selhelp = 0;
                        M.GameScreen=7;
                    }
                    if (check_touch(x,y, 41, 327, mTex_exit[0].getWidth(), mTex_exit[0].getHeight())) {
                        selexit = 0;
                        M.GameScreen=15;
                    }

                       
        }
   /**
    * Draws a non-negative integer digit by digit from a 10-cell font strip: a digit's character
    * code minus 48 ('0') is its cell index; for 23, '2' (code 50) draws cell 2 at x and '3' draws
    * cell 3 one cell width to the right.
    */
   void Draw_number(Graphics g, int number, int x, int y) {


        String strs = "" + number;
        int k;
        for (int i = 0; i < strs.length(); i++) {
            k = strs.charAt(i);
            g.drawRegion(img_fontstrip, (k-48) * img_fontstrip.getWidth() / 10, 0, img_fontstrip.getWidth() / 10, img_fontstrip.getHeight(), 0, x + i * img_fontstrip.getWidth() / 10, y, 0);


        }
    }
     /**
      * Same digit drawing as Draw_number, using the level-number font strip instead.
      */
     void Draw_number2(Graphics g, int number, int x, int y) {


        String strs = "" + number;
        int k;
        for (int i = 0; i < strs.length(); i++) {
            k = strs.charAt(i);
            g.drawRegion(img_fontstrip2, (k-48) * img_fontstrip2.getWidth() / 10, 0, img_fontstrip2.getWidth() / 10, img_fontstrip2.getHeight(), 0, x + i * img_fontstrip2.getWidth() / 10, y, 0);


        }
    }
   /**
    * Starts player index (0 to 4) only on screens 3, 8, 9 and 11 with sound on; on any other
    * screen it stops players 0 and 1 instead; any exception, including a bad index or a missing
    * player, is swallowed.
    */
   public void SoundPlay(int index)
    {
        try
        {
            if(M.GameScreen==3||M.GameScreen==8||M.GameScreen==9||M.GameScreen==11)
            {
                   if(sound==0)
                {
            soundplay[index].start();
                }
            }
             else
        {
           soundplay[0].stop();
            soundplay[1].stop();
        }
        }
        catch(Exception e){}
    }
   
      /**
       * Stops the first two players; failures such as a player that never loaded are ignored.
       */
      public void SoundStop()
    {
        try
        {
           
           soundplay[0].stop();
            soundplay[1].stop();
        }
        catch(Exception e){}
    }
   
/**
 * Endless loop that asks for a repaint on each pass; both sleep branches wait 0 ms, so the paint
 * rate decides how fast the frame counters in the logo screens and DrawMenu advance.
 */
public void run() {

        while (true) {
            try {
               if(M.GameScreen==0)
               Thread.sleep(0);
               else
                Thread.sleep(0);
                repaint();
            } catch (Exception e) {
            }
        }
    }
 /**
  * Strict bounds test: a point on the box edge counts as outside; with x = 39 and dx = 100, only
  * x1 from 40 to 138 hits, and the same holds for y.
  */
 public boolean check_touch(int x1, int y1, int x, int y, int dx, int dy) {

        if (x1 > x && x1 < x + dx) {
            if (y1 > y && y1 < y + dy) {
                return true;

            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
