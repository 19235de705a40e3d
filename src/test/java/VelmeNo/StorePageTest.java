/*
 * Checks that the more-games button and a tap on the end ad each send a store-page request through
 * the host's messages, without changing screen.
 */
package VelmeNo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StorePageTest extends Host {

    /**
     * Clears messages after matching, so the next request is judged alone.
     */
    static void assertStoreRequested() throws InterruptedException {
        waitUntil(() -> !messages.isEmpty());
        String text = (String) messages.lastElement();
        assertTrue(text, text.indexOf("http://store.ovi.com/publisher/Sample%20Studio/") >= 0);
        messages.removeAllElements();
    }

    @Test
    public void moreGamesAndTheAdBannerAskForTheStorePage() throws Exception {
        messages.removeAllElements();
        tap(30 + 10, 145 + 10);
        assertStoreRequested();
        assertEquals(1, M.GameScreen);
        tap(41 + 5, 327 + 5);
        waitScreen(15);
        tap(game.TX / 2, game.TY / 2);
        assertStoreRequested();
        assertEquals(15, M.GameScreen);
    }
}
