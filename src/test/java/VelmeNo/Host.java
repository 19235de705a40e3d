package VelmeNo;

import static org.junit.Assert.assertEquals;

import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.InputMethodImpl;

/**
 * Starts VelmeNo_2 in MicroEmulator's headless host, once a JVM, and taps through the splash
 * and the ad banner to the menu. Tap points come from main's own coordinates and image sizes.
 */
public abstract class Host {

    /**
     * The main canvas of the running MIDlet; tests read and set its fields directly.
     */
    static main game;
    /** What the host reported through its Message, such as a platformRequest */
    static final Vector messages = new Vector();

    @BeforeClass
    public static void startGame() throws Exception {
        // Registered before the host starts, so no message from start-up is missed.
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                messages.addElement(text);
            }
        });
        Thread host = new Thread() {
            public void run() {
                // Options: the system class loader lets the casts to VelmeNo_2 work; in-memory RMS
                // makes each JVM start with an empty store; 360 by 640 gives the TX and TY that
                // StartTest checks.
                Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory",
                        "--resizableDevice", "360", "640", "VelmeNo.VelmeNo_2"});
            }
        };
        // A daemon thread, so the host does not keep the JVM alive after the tests.
        host.setDaemon(true);
        host.start();
        // The MIDlet exists before its canvas, so the wait needs both.
        waitUntil(() -> MIDletBridge.getCurrentMIDlet() instanceof VelmeNo_2
                && ((VelmeNo_2) MIDletBridge.getCurrentMIDlet()).mCanvas != null);
        game = ((VelmeNo_2) MIDletBridge.getCurrentMIDlet()).mCanvas;
        // Screen 14 is the first ad; its skip button leads to the menu.
        waitScreen(14);
        tapAdButton();
        waitScreen(1);
    }

    /** A press and a release at one point, as the emulator window makes them; the release once the press is handled */
    static void tap(int x, int y) throws InterruptedException {
        InputMethodImpl input = (InputMethodImpl) DeviceFactory.getDevice().getInputMethod();
        Display display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
        AtomicBoolean pressed = new AtomicBoolean();
        input.pointerPressed(x, y);
        // Queued on the event thread behind the press, so the flag marks the press handled.
        display.callSerially(() -> pressed.set(true));
        // A press that ends the MIDlet never runs the callback, so that also ends the wait.
        waitUntil(() -> pressed.get() || !(MIDletBridge.getCurrentMIDlet() instanceof VelmeNo_2));
        if (MIDletBridge.getCurrentMIDlet() instanceof VelmeNo_2) { // else the press ended it
            input.pointerReleased(x, y);
        }
    }

    static void waitScreen(int screen) throws InterruptedException {
        waitUntil(() -> M.GameScreen == screen);
        assertEquals(screen, M.GameScreen);
    }

    /** Waits up to 20 s for what the host's event thread does */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // On timeout this returns without failing; callers assert afterwards, so a timeout shows
        // as a failed assert.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(2);
        }
    }

    /** skip on the first ad screen, exit on the last */
    static void tapAdButton() throws InterruptedException {
        // The button sits twice its image size in from the bottom right; for a 40 by 20 image on
        // 360 by 640 the tap is at 285, 605.
        tap(game.TX - game.mImg_add[1].getWidth() * 2 + 5, game.TY - game.mImg_add[1].getHeight() * 2 + 5);
    }

    /** The menu button at the bottom right of about, help and level select */
    static void tapCornerMenu() throws InterruptedException {
        // On a 360 wide screen this taps at 275, 595.
        tap(game.TX - game.TX / 4 + 5, game.TY - 45);
    }

    /** The buttons along the bottom of the board: 0 left (replay, reset), 1 middle, 2 right (menu) */
    static void tapBoard(int button) throws InterruptedException {
        int left = game.TX / 2 - game.mTex_BGScreen.getWidth() / 2;
        // For a 300 wide board and 60 wide button: left is 30, button 0 is at 35, button 2 at 35 +
        // 2 * 240 / 2 = 275.
        int x = left + 5 + button * (game.mTex_BGScreen.getWidth() - game.mTex_menu[0].getWidth()) / 2;
        tap(button == 1 ? game.TX / 2 : x, game.TY / 2 + game.mTex_BGScreen.getHeight() / 2 - 10);
    }

    /** From the menu: Play, the page of the level, its nest; then waits for play */
    static void openLevel(int level) throws InterruptedException {
        tap(39 + 5, 33 + 5);
        waitScreen(2);
        // Levels above 15 are on the second page, which the button at TY - 45 shows.
        if (level > 15) {
            tap(game.TX / 2, game.TY - 45);
        }
        // 15 nests a page, 3 a row: level 17 gives i = 1, column 1, row 0.
        int i = (level - 1) % 15;
        tap(game.Xpos + (i % 3) * game.Xdis + 10, game.Ypos + game.Ydis * (i / 3) + 10);
        waitScreen(3);
        // Lets the play loop run two frames before the first tap.
        waitFrames(2);
    }

    static void waitFrames(int frames) throws InterruptedException {
        // Counted from the current frame, so it works whatever count the level started at.
        int count = game.mGame.imgcount;
        waitUntil(() -> game.mGame.imgcount >= count + frames);
    }

    /** Taps the bird in column i, row j, and waits until its ghosts are gone */
    static void tapBird(int i, int j) throws InterruptedException {
        gameplay g = game.mGame;
        int touches = game.TouchLeft;
        tap(g.pos_img_x[i][j] + 10, g.pos_img_y[i][j] + 10);
        // Waits for the spent touch and for every ghost to stop, then checks that exactly one
        // touch went.
        waitUntil(() -> game.TouchLeft != touches && !flying(g));
        assertEquals(touches - 1, game.TouchLeft);
    }

    static boolean flying(gameplay g) {
        for (int i = 0; i < g.Xsize; i++) {
            for (int j = 0; j < g.Ysize; j++) {
                if (g.is_Left[i][j] || g.is_Right[i][j] || g.is_UP[i][j] || g.is_Down[i][j]) {
                    return true;
                }
            }
        }
        return false;
    }
}
