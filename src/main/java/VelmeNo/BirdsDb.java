/*
 * Keeps the game's counters as decimal text in one RecordStore, one value per record. INSERT
 * appends, and a new store gives ids 1, 2, 3 in call order, so INSERT_db, INSERT_LEVEL and
 * INSERT_Score must run once, in that order, before the level and score wrappers address ids 2 and
 * 3.
 */
package VelmeNo;

import javax.microedition.rms.RecordStore;

/**
 * The game's saved data, one RecordStore: record 1 marks that the first run wrote it,
 * record 2 holds the highest open level, record 3 the total score.
 */
public class BirdsDb {

    RecordStore rs;

    public BirdsDb() {
        try {
            rs = RecordStore.openRecordStore("BirdsDb", true);
        } catch (Exception e) {
            System.out.println("db problem   " + e);
        }
    }

    int READ(int id) {
        try {
            // Any failure, such as a missing record or non-numeric text, yields 0, so an empty
            // store reads as level 0 and score 0.
            return Integer.parseInt(new String(rs.getRecord(id)));
        } catch (Exception e) {
            return 0;
        }
    }

    void INSERT(String value) {
        try {
            rs.addRecord(value.getBytes(), 0, value.length());
        } catch (Exception e) {
            System.out.println("db problem   " + e);
        }
    }

    void Updat(int id, String value) {
        try {
            // Overwrites an existing record only; an id not yet inserted throws, and the error is
            // just printed.
            rs.setRecord(id, value.getBytes(), 0, value.length());
        } catch (Exception e) {
            System.out.println("db problem   " + e);
        }
    }

    public int READ_db() {
        return READ(1);
    }

    public void INSERT_db(String value) {
        INSERT(value);
    }

    public void INSERT_LEVEL(String value) {
        INSERT(value);
    }

    public void INSERT_Score(String value) {
        INSERT(value);
    }

    public int READ_LEVEL() {
        return READ(2);
    }

    public int READ_Score() {
        return READ(3);
    }

    public void Updat_Level(String value) {
        Updat(2, value);
    }

    public void Updat_Score(String value) {
        Updat(3, value);
    }
}
