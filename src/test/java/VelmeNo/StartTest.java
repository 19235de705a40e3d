/*
 * Checks what startGame leaves: the menu screen, a second splash count past 150, and the 360 by
 * 640 screen.
 */
package VelmeNo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends Host {

    @Test
    public void splashAdSkipAndSecondSplashLeadToTheMenu() {
        assertEquals(1, M.GameScreen);
        assertTrue("the second splash ran its frames", game.count > 150);
        assertEquals(360, game.TX);
        assertEquals(640, game.TY);
    }
}
