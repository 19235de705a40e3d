/*
 * Pauses level 1 three times with the top-right button, checking that resume keeps the same
 * gameplay, replay makes a new one, and menu returns to screen 1.
 */
package VelmeNo;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class PauseTest extends Host {

    static void tapPause() throws InterruptedException {
        tap(game.TX - 50 + 5, 5);
        waitScreen(6);
    }

    @Test
    public void pauseThenResumeReplayAndMenu() throws Exception {
        openLevel(1);
        gameplay playing = game.mGame;
        tapPause();
        tapBoard(1);
        waitScreen(3);
        assertSame(playing, game.mGame);

        tapPause();
        tapBoard(0);
        waitScreen(3);
        assertNotSame(playing, game.mGame);

        // Lets the new gameplay draw before pausing again.
        waitFrames(2);
        tapPause();
        tapBoard(2);
        waitScreen(1);
    }
}
