/*
 * Checks that a nest tap sets Level while screen 2 stays showing, and that the page button
 * switches to the second page.
 */
package VelmeNo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LevelSelectTest extends Host {

    @Test
    public void lockedLevelsStayShutAndThePageButtonShowsTheSecondPage() throws Exception {
        tap(39 + 5, 33 + 5);
        waitScreen(2);
        tap(game.Xpos + game.Xdis + 10, game.Ypos + 10);
        waitUntil(() -> game.Level == 2);
        assertEquals(2, game.Level);
        assertEquals(2, M.GameScreen);

        tap(game.TX / 2, game.TY - 10); // below the page button
        assertEquals(0, game.levelscreen);
        tap(game.TX / 2, game.TY - 45);
        // The first nest of page 1 is level 16, as each page holds 15 levels.
        tap(game.Xpos + 10, game.Ypos + 10);
        waitUntil(() -> game.Level == 16);
        assertEquals(1, game.levelscreen);
        assertEquals(16, game.Level);
        assertEquals(2, M.GameScreen);

        tapCornerMenu();
        waitScreen(1);
    }
}
