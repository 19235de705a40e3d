package VelmeNo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest extends Host {

    @Test
    public void splashAdAndSecondSplashLeadToTheMenu() {
        assertEquals(1, M.GameScreen);
        assertEquals(360, game.TX);
        assertEquals(640, game.TY);
    }
}
