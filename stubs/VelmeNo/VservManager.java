package VelmeNo;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the Vserv ad SDK's VservManager, which can't be had: it shows no ad.
 * showAtEnd ends the MIDlet, as the SDK does once its end ad is closed.
 */
public class VservManager {

    MIDlet mid;

    public VservManager(MIDlet midlet, Hashtable config) {
        mid = midlet;
    }

    public void showAtEnd() {
        mid.notifyDestroyed();
    }
}
