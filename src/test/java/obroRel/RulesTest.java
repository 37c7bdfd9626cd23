/*
 * Checks the payout rules and the reel weights by calling SlotSpinner's private methods by
 * reflection on one shared spinner. It also checks the spin string's Tokenizer and the one-record
 * layout of RecordStoreWrapper.
 */
package obroRel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class RulesTest {
    /** Its thread spins once after 2.5 s and ends on the missing engine. */
    private static final SlotSpinner spinner = new SlotSpinner(null);

    /**
     * Builds an all-int parameter list from the argument count, looks the method up by that
     * signature, invokes it on the shared spinner and unboxes the result.
     */
    private int call(String name, int... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            types[i] = int.class;
            values[i] = args[i];
        }
        Method method = SlotSpinner.class.getDeclaredMethod(name, types);
        method.setAccessible(true);
        return (Integer) method.invoke(spinner, values);
    }

    @Test
    public void payouts() throws Exception {
        // Each row is three symbols and their payout. A 2 alone on reel 1 or reel 3 pays 2, and
        // two adjacent 2s pay 10. Three of a kind pay 5000, 1000, 200, 100, 50 and 25 for symbols
        // 1 to 6, and any other mix pays 0.
        int[][] cases = {
            {2, 0, 0, 2}, {0, 0, 2, 2}, {6, 6, 2, 2}, {2, 2, 0, 10}, {0, 2, 2, 10},
            {1, 1, 1, 5000}, {2, 2, 2, 1000}, {3, 3, 3, 200}, {4, 4, 4, 100}, {5, 5, 5, 50}, {6, 6, 6, 25},
            {0, 0, 0, 0}, {1, 1, 0, 0}, {3, 4, 5, 0}, {6, 6, 5, 0},
        };
        for (int[] c : cases) {
            assertEquals(c[0] + "," + c[1] + "," + c[2], c[3], call("scorePayout", c[0], c[1], c[2]));
        }

        // A spin string gives the score and then the three stops; the score must equal the payout
        // of the symbols at those stops.
        Tokenizer spin = new Tokenizer(spinner.spin(), "0|");
        int score = Integer.parseInt(spin.next());
        int stop1 = Integer.parseInt(spin.next());
        int stop2 = Integer.parseInt(spin.next());
        int stop3 = Integer.parseInt(spin.next());
        assertEquals(call("scorePayout", SlotMachine.reel1Symbols[stop1], SlotMachine.reel2Symbols[stop2],
                SlotMachine.reel3Symbols[stop3]), score);
    }

    @Test
    public void eachStopTakesAsManyOfThe64WeightsAsItsStripEntry() throws Exception {
        // Weights 1 to 64 go through findIndex, and the stops must never go down. The count of
        // weights landing on each stop must equal that stop's strip entry, so each strip sums to
        // 64.
        for (int reel = 1; reel <= 3; reel++) {
            int[] strip = (int[]) Phone.field(spinner, "reelStrip" + reel);
            int[] counts = new int[strip.length];
            int last = 0;
            for (int weight = 1; weight <= 64; weight++) {
                int stop = call("findIndex", reel, weight);
                assertTrue("reel " + reel + " weight " + weight, stop >= last);
                counts[stop]++;
                last = stop;
            }
            assertArrayEquals("reel " + reel, strip, counts);
        }
    }

    @Test
    public void tokenizerSplitsSpinResultsWithTrailingZeros() {
        // With delimiter "0|", every token before a '|' loses its trailing '0' while the last
        // token stays whole. For example "50000|100|210|10" gives 5000, 10, 21, 10, and once the
        // string is used up next keeps returning "".
        String[][] cases = {
            {"100|30|150|0", "10", "3", "15", "0"},
            {"00|200|00|21", "0", "20", "0", "21"},
            {"50000|100|210|10", "5000", "10", "21", "10"},
        };
        for (String[] c : cases) {
            Tokenizer tokenizer = new Tokenizer(c[0], "0|");
            for (int i = 1; i < c.length; i++) {
                assertEquals(c[0], c[i], tokenizer.next());
            }
            assertEquals("", tokenizer.next());
            assertEquals("", tokenizer.next());
        }
    }

    @Test
    public void recordStoreWrapperSavesOnceThenOverwritesRecordOne() throws Exception {
        // The emulator runs with a memory RMS. Loading from an empty store gives "NO RECORD", and
        // a second save replaces record 1 instead of adding a second record.
        Phone.start(false);
        try {
            RecordStore.deleteRecordStore("rules");
        } catch (Exception noStoreYet) {
        }
        assertEquals("NO RECORD", new RecordStoreWrapper("rules").load());
        new RecordStoreWrapper("rules").save("123");
        assertEquals("123", new RecordStoreWrapper("rules").load());
        new RecordStoreWrapper("rules").save("7");
        assertEquals("7", new RecordStoreWrapper("rules").load());
        RecordStore store = RecordStore.openRecordStore("rules", false);
        assertEquals(1, store.getNumRecords());
        store.closeRecordStore();
    }
}
