/*
 * Opens screens 4 and 7 from the menu in turn, checking that the corner menu button brings each
 * back to screen 1.
 */
package VelmeNo;

import org.junit.Test;

public class AboutHelpTest extends Host {

    @Test
    public void aboutAndHelpOpenAndTheirMenuButtonComesBack() throws Exception {
        tap(190 + 5, 178 + 5);
        waitScreen(4);
        tapCornerMenu();
        waitScreen(1);
        tap(146 + 5, 275 + 5);
        waitScreen(7);
        tapCornerMenu();
        waitScreen(1);
    }
}
