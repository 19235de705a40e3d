/*
 * Checks that every sound player exists and that the sound toggle flips game.sound between 0 and
 * 1, first from the menu button, then from the icon at the bottom of play.
 */
package VelmeNo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class SoundTest extends Host {

    @Test
    public void menuButtonAndGameIconSwitchSoundOffAndOn() throws Exception {
        for (int i = 0; i < game.soundplay.length; i++) {
            assertNotNull("player " + i, game.soundplay[i]);
        }
        assertEquals(0, game.sound);
        tap(147 + 5, 94 + 5);
        waitUntil(() -> game.sound == 1);
        assertEquals(1, game.sound);
        tap(147 + 5, 94 + 5);
        waitUntil(() -> game.sound == 0);
        assertEquals(0, game.sound);

        openLevel(1);
        tap(game.TX / 2, game.TY - 40 + 5);
        waitUntil(() -> game.sound == 1);
        assertEquals(1, game.sound);
        tap(game.TX / 2, game.TY - 40 + 5);
        waitUntil(() -> game.sound == 0);
        assertEquals(0, game.sound);
        // The icon taps cost no touch: level 1 still has its one.
        assertEquals(1, game.TouchLeft);
    }
}
