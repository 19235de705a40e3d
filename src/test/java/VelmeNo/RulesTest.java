/*
 * Drives a gameplay directly, calling HandleGame and the move methods itself instead of tapping
 * through the host, so each step's result can be checked before the next.
 */
package VelmeNo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules of play on a gameplay of level 2 that the test drives itself, a step at a time:
 * top row yellow, -, yellow, -, red.
 */
public class RulesTest extends Host {

    /**
     * Rebuilt before each test, so moves from one test don't carry into the next.
     */
    gameplay g;

    @Before
    public void levelTwo() {
        game.Level = 2;
        g = new gameplay(game);
        g.GameLogic();
    }

    void tapCell(int i, int j) {
        // Offsets 10 into the cell so the point falls inside the bird drawn at that column and
        // row.
        g.HandleGame(g.pos_img_x[i][j] + 10, g.pos_img_y[i][j] + 10);
    }

    @Test
    public void aTapOnAnotherBirdCostsATouchAndLowersIt() {
        tapCell(0, 0);
        assertEquals(1, game.TouchLeft);
        assertEquals(1, game.YouTouch);
        assertEquals(0, g.bubble_state_check[0][0]);
        assertFalse(g.is_Left[0][0]);
    }

    @Test
    public void aGhostLowersAnotherBirdAndStops() {
        // Two taps on the same bird: after them its ghosts are set to fly, as is_Left shows.
        tapCell(2, 0);
        tapCell(2, 0);
        assertTrue(g.is_Left[2][0]);
        while (g.is_Left[2][0]) {
            g.moveLeft(2, 0);
        }
        assertEquals(0, g.bubble_state_check[0][0]);
        assertTrue("stopped at the bird, not off screen", g.moveLeft_X[2][0] > 0);
        assertEquals("2 for the pop, 1 for the bird lowered", 3, game.score);
    }

    @Test
    public void aTapAsTheBirdsLandSendsGhostsFromTheTappedBird() {
        // GameLogic never runs on this one, unlike g, so the tap meets the board as first built.
        gameplay landed = new gameplay(game); // no play frame has run yet
        landed.HandleGame(landed.pos_img_x[4][0] + 10, landed.pos_img_y[4][0] + 10);
        while (landed.is_Left[4][0]) {
            landed.moveLeft(4, 0);
        }
        assertEquals(0, landed.bubble_state_check[2][0]);
        assertEquals("the ghost stopped there", 1, landed.bubble_state_check[0][0]);
    }

    @Test
    public void aBirdOfAnyColumnCanBlink() {
        boolean lastColumn = false;
        // Up to 200 passes, stopping as soon as the blinking column is the last one, Xsize - 1.
        for (int n = 0; n < 200 && !lastColumn; n++) {
            g.GameLogic(); // no frame counted: each call picks the blinking bird anew
            lastColumn = g.eyemove_x == g.Xsize - 1;
        }
        assertTrue(lastColumn);
    }

    @Test
    public void aGhostPopsARedBirdWhoseGhostsGoOn() {
        tapCell(2, 0);
        tapCell(2, 0);
        while (g.is_Right[2][0]) {
            g.MoveRight(2, 0);
        }
        assertEquals(-1, g.bubble_state_check[4][0]);
        assertTrue(g.is_Left[4][0] && g.is_Right[4][0] && g.is_UP[4][0] && g.is_Down[4][0]);
        while (g.is_Left[4][0]) {
            g.moveLeft(4, 0);
        }
        assertEquals("past the emptied cell, on to the yellow bird", 0, g.bubble_state_check[0][0]);
        // The red bird's down ghost pops the bird at column 4, row 3, which then sends its own
        // ghosts on.
        while (g.is_Down[4][0]) {
            g.MoveDown(4, 0);
        }
        assertEquals(-1, g.bubble_state_check[4][3]);
        assertTrue(g.is_Left[4][3]);
    }
}
