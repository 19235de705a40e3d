/*
 * Spends both touches of level 2 on birds that only drop a colour and expects screen 8, then
 * checks that replay builds a new gameplay with two touches and the first bird back in state 1.
 */
package VelmeNo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;

public class LoseTest extends Host {

    @Test
    public void touchesSpentOnBirdsThatOnlyDropAColourFailAndReplayStartsAgain() throws Exception {
        game.LevleOpen = 2;
        openLevel(2);
        tapBird(0, 0);
        tapBird(2, 0);
        waitScreen(8);

        gameplay lost = game.mGame;
        tapBoard(0);
        waitScreen(3);
        assertNotSame(lost, game.mGame);
        assertEquals(2, game.Level);
        assertEquals(2, game.TouchLeft);
        assertEquals(1, game.mGame.bubble_state_check[0][0]);
    }
}
