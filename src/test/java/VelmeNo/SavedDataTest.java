/*
 * Checks that the in-memory store starts with level 1 and score 0, then that DBCheck reloads level
 * 7 after Updat_Level writes it, with three records kept.
 */
package VelmeNo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SavedDataTest extends Host {

    @Test
    public void aFreshGameOpensLevelOneWithNoScoreAndALaterStartReadsWhatWasSaved() throws Exception {
        assertEquals(1, game.db.READ_db());
        assertEquals(1, game.LevleOpen);
        assertEquals(0, game.db.READ_Score());

        game.db.Updat_Level("7");
        game.db.Updat_Score("40");
        game.DBCheck();
        assertEquals(7, game.LevleOpen);
        assertEquals(40, game.db.READ_Score());
        assertEquals(3, game.db.rs.getNumRecords());
    }
}
