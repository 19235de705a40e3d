/*
 * Clears level 1 by tapping its red bird and expects screen 9, then checks that a new BirdsDb
 * reads back level 2 and the score, and that the middle button starts level 2 with two touches.
 */
package VelmeNo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WinTest extends Host {

    @Test
    public void oneRedBirdClearsLevelOneAndOpensLevelTwo() throws Exception {
        openLevel(1);
        tapBird(1, 0);
        waitScreen(9);
        assertTrue(game.score > 0);
        assertEquals(2, game.LevleOpen);
        BirdsDb saved = new BirdsDb();
        assertEquals(2, saved.READ_LEVEL());
        assertEquals(game.score, saved.READ_Score());

        gameplay won = game.mGame;
        tapBoard(1);
        waitScreen(3);
        assertNotSame(won, game.mGame);
        assertEquals(2, game.Level);
        assertEquals(2, game.TouchLeft);
    }
}
