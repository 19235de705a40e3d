package VelmeNo;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.InputMethodImpl;

/** Starts VelmeNo_2 in MicroEmulator's headless host, once a JVM, and taps it to the menu. */
public abstract class Host {

    static main game;
    static final Vector messages = new Vector();

    @BeforeClass
    public static void startGame() throws Exception {
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                messages.addElement(text);
            }
        });
        Thread host = new Thread() {
            public void run() {
                Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory",
                        "--resizableDevice", "360", "640", "VelmeNo.VelmeNo_2"});
            }
        };
        host.setDaemon(true);
        host.start();
        long end = System.currentTimeMillis() + 20000;
        while (!(MIDletBridge.getCurrentMIDlet() instanceof VelmeNo_2) || ((VelmeNo_2) MIDletBridge.getCurrentMIDlet()).mCanvas == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the host did not start VelmeNo_2");
            }
            Thread.sleep(20);
        }
        game = ((VelmeNo_2) MIDletBridge.getCurrentMIDlet()).mCanvas;
        waitScreen(14);
        // skip, drawn at the bottom right of the ad screen
        tap(game.TX - game.mImg_add[1].getWidth() * 2 + 5, game.TY - game.mImg_add[1].getHeight() * 2 + 5);
        waitScreen(1);
    }

    /** A press and a release at one point, as the emulator window makes them */
    static void tap(int x, int y) {
        InputMethodImpl input = (InputMethodImpl) DeviceFactory.getDevice().getInputMethod();
        input.pointerPressed(x, y);
        input.pointerReleased(x, y);
    }

    static void waitScreen(int screen) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (M.GameScreen != screen && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(screen, M.GameScreen);
    }
}
