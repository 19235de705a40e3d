/*
 * Checks the exit path: the menu's exit button leads to screen 15, a tap elsewhere leaves
 * VelmeNo_2 running, and only the ad button then makes the current MIDlet something else.
 */
package VelmeNo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest extends Host {

    @Test
    public void menuExitShowsTheEndAdWhoseExitEndsTheGame() throws Exception {
        tap(41 + 5, 327 + 5);
        waitScreen(15);
        tap(20, game.TY - 10); // the bottom left corner, away from exit
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof VelmeNo_2);
        tapAdButton();
        waitUntil(() -> !(MIDletBridge.getCurrentMIDlet() instanceof VelmeNo_2));
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof VelmeNo_2);
    }
}
