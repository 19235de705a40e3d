package VelmeNo;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/** The MIDlet that the phone starts: shows the main canvas and runs its thread */
public class VelmeNo_2 extends MIDlet {

    main mCanvas;

    public void startApp() {
        if (mCanvas == null) {
            mCanvas = new main(this);
            Display.getDisplay(this).setCurrent(mCanvas);
            new Thread(mCanvas).start();
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }
}
