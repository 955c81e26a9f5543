/*
 * Checks the Aztec mode tables and EncodingState. Each table entry is replayed against the known
 * latch and shift codes. Each state's step chain is written out bit by bit through Step.encode and
 * compared with expected bit strings, and the bits a state reports are compared with what it
 * writes.
 */
package app.codec;

import static org.junit.Assert.*;

import java.util.ArrayDeque;

import org.junit.Test;

import com.google.zxing.common.BitArray;

public class CodecTest {
    /**
     * Starts the literal tests from a state already in DIGIT mode, so each run must first latch
     * back to UPPER.
     */
    static final EncodingState DIGIT = EncodingState.EMPTY.addCode(2, 1);

    // Writes the chain ending at last, first step first, as a string of 0 and 1.
    static String written(Step last, byte[] source) {
        ArrayDeque<Step> steps = new ArrayDeque<>();
        // push puts each earlier step in front, so iteration goes from Step.EMPTY, whose previous
        // is null and which writes nothing, to last.
        for (Step s = last; s != null; s = s.previous) steps.push(s);
        BitArray w = new BitArray();
        for (Step s : steps) s.encode(w, source);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < w.getSize(); i++) sb.append(w.get(i) ? '1' : '0');
        return sb.toString();
    }

    @Test
    public void latchesReachTheirModeAndShiftsAreTheAztecOnes() {
        // {mode, code, mode latched or shifted to}: U L/L M/L D/L, L M/L D/L, D U/L, M L/L U/L P/L, P U/L
        int[][] latches = {{0, 28, 1}, {0, 29, 3}, {0, 30, 2}, {1, 29, 3}, {1, 30, 2}, {2, 14, 0}, {3, 28, 1},
            {3, 29, 0}, {3, 30, 4}, {4, 31, 0}};
        int[][] shifts = {{0, 0, 4}, {1, 0, 4}, {1, 28, 0}, {2, 0, 4}, {2, 15, 0}, {3, 0, 4}};
        for (int from = 0; from < 5; from++) {
            for (int to = 0; to < 5; to++) {
                int entry = CodeTables.HEADERS[from][to], left = entry >> 16, mode = from;
                while (left > 0) {
                    // DIGIT codes are 4 bits wide and the others 5, taken from the top of the
                    // remaining bits. For HEADERS[2][1], the 9 bits give 14 in 4 bits (DIGIT to
                    // UPPER), then 28 in 5 bits (UPPER to LOWER).
                    int width = mode == 2 ? 4 : 5, code = (entry >> (left -= width)) & ((1 << width) - 1), m = mode;
                    // A code that is no latch from m sets -1, so the mode assertion fails.
                    mode = -1;
                    for (int[] l : latches) if (l[0] == m && l[1] == code) mode = l[2];
                }
                assertEquals(CodeTables.NAMES[from] + " to " + CodeTables.NAMES[to], to, mode);
                // Exactly 0 means the code widths add up to the bit count in the entry.
                assertEquals(0, left);
                int extra = CodeTables.EXTRAS[from][to];
                // -1 passes only when no shift is listed for the pair; a listed shift requires the
                // table to hold that same code.
                boolean known = extra == -1;
                for (int[] sh : shifts) if (sh[0] == from && sh[2] == to) known = sh[1] == extra;
                assertTrue(known);
            }
        }
    }

    @Test
    public void codesLatchOnlyOnATypeChangeAndShiftsStayInTheType() {
        EncodingState s = EncodingState.EMPTY.addCode(0, 5).addCode(2, 3);
        // 14 bits are 5 for the UPPER code, 5 for the latch and 4 for the DIGIT code.
        assertEquals("DIGIT bits=14 bytes=0", s.toString());
        s = s.addExtra(0, 7);
        // A shift writes its character without changing the mode.
        assertEquals(2, s.type);
        s = s.addCode(1, 2).addExtra(0, 1);
        // U 5 | U/D 30, 3 in 4 bits | D U/S 15, 7 | D->U->L 14, 28, 2 | L U/S 28, 1
        String expected = "00101" + "11110" + "0011" + "1111" + "00111" + "1110" + "11100" + "00010"
            + "11100" + "00001";
        assertEquals(expected, written(s.previous, null));
        assertEquals(expected.length(), s.bits);
    }

    @Test
    public void literalRunsCostWhatTheyWrite() {
        // Covers every run length from 1 to 70, then only 2078, after which n becomes 2079 and the
        // loop ends.
        for (int n = 1; n <= 2078; n = n == 70 ? 2078 : n + 1) {
            byte[] source = new byte[n + 1];
            for (int i = 0; i < source.length; i++) source[i] = (byte) (0x80 + i);
            EncodingState s = DIGIT;
            for (int i = 1; i <= n; i++) s = s.addLiteral(i);
            assertEquals(0, s.type);
            s = s.closeRun(n + 1);
            // A second closeRun at the same index returns the very same state, so closing is
            // idempotent.
            assertSame(s, s.closeRun(n + 1));
            assertEquals("<1::" + n + ">", s.previous.toString());
            String bits = written(s.previous, source);
            assertEquals("n=" + n, bits.length(), s.bits);
            // D/L 30, code 1, D->U latch 14, then the run header (escape 31) and the first byte 0x81
            assertTrue(bits.startsWith("11110" + "0001" + "1110" + "11111"));
            // A run of 3 writes its length in 5 bits, 00011, then 0x81 as 8 bits.
            if (n == 3) assertEquals("00011" + "10000001", bits.substring(18, 31));
            // A run of 40 is split into an escaped run of 31 and a second escaped run of 9; the
            // second escape starts at 18 + 5 + 31*8 = 271.
            if (n == 40) assertEquals("11111" + "11111" + "01001", bits.substring(18, 23) + bits.substring(271, 281));
            // A run of 70 writes 5 zero bits and then 70 - 31 = 39 in 11 bits.
            if (n == 70) assertEquals("0000000000100111", bits.substring(18, 34));
        }
        EncodingState s = EncodingState.EMPTY;
        for (int i = 0; i < 2078; i++) s = s.addLiteral(i);
        // After 2078 literals from EMPTY no run is left open, and the run already stands as a step
        // in the chain.
        assertEquals(0, s.length);
        assertEquals("<0::2077>", s.previous.toString());
    }

    @Test
    public void fitsWithinCountsTheLatchAndAnOwedRunHeader() {
        EncodingState upper = EncodingState.EMPTY.addCode(0, 1);
        EncodingState lower = EncodingState.EMPTY.addCode(1, 1);
        assertTrue(upper.fitsWithin(lower));
        assertFalse(lower.fitsWithin(upper));
        EncodingState two = EncodingState.EMPTY.addLiteral(0).addLiteral(1);
        // From UPPER, two literals cost 5 for the escape, 5 for the length and 16 for the bytes:
        // 26.
        assertEquals(26, two.bits);
        // A run still open in next costs 10 more unless this run is open and no longer
        assertFalse(upper.fitsWithin(new EncodingState(Step.EMPTY, 0, 1, 14)));
        assertTrue(upper.fitsWithin(new EncodingState(Step.EMPTY, 0, 1, 15)));
        assertFalse(two.fitsWithin(new EncodingState(Step.EMPTY, 0, 1, 35)));
        assertTrue(two.fitsWithin(new EncodingState(Step.EMPTY, 0, 2, 26)));
        assertTrue(two.fitsWithin(new EncodingState(Step.EMPTY, 0, 0, 26)));
    }
}
