/*
 * Opens level 30 by setting LevleOpen, clears it with three bird taps, expects screen 11 with a
 * saved score, then checks that the left board button resets that score to 0 while screen 11
 * stays.
 */
package VelmeNo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LastLevelTest extends Host {

    @Test
    public void winningLevelThirtyCongratulatesAndResetClearsTheTotal() throws Exception {
        game.LevleOpen = 30;
        openLevel(30);
        tapBird(3, 1);
        tapBird(3, 1);
        tapBird(1, 1);
        waitScreen(11);
        assertTrue(game.db.READ_Score() > 0);

        tapBoard(0);
        waitUntil(() -> game.db.READ_Score() == 0);
        assertEquals(0, game.db.READ_Score());
        assertEquals(11, M.GameScreen);
        tapBoard(2);
        waitScreen(1);
    }
}
