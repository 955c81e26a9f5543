/*
 * Checks arithmetic in the listed GF(2^m) fields and polynomials over them. Each field's table
 * multiply is compared with a shift-and-add product on a sampled grid of operand pairs. The
 * polynomial tests cover addition as xor, multiplication by a monomial and printing terms as
 * powers of a. Coefficients are stored highest degree first, as the low-end-aligned addition cases
 * show.
 */
package galois;

import static org.junit.Assert.*;

import org.junit.Test;

public class GaloisTest {
    static final GaloisField F = GaloisField.FIELD_16;

    static GaloisPoly p(int... c) {
        return new GaloisPoly(F, c);
    }

    // Shift-and-add product reduced by the primitive, without tables
    static int slowMultiply(int a, int b, GaloisField f) {
        // r gathers a for each set bit of b; a doubles every round and is xored with the primitive
        // once it reaches size, which keeps it inside the field.
        int r = 0;
        for (; b != 0; b >>= 1) {
            if ((b & 1) != 0) r ^= a;
            a <<= 1;
            if (a >= f.size) a ^= f.primitive;
        }
        return r;
    }

    @Test
    public void everyFieldHasFullTablesAndMultipliesLikeTheSlowProduct() {
        for (GaloisField f : new GaloisField[]{GaloisField.FIELD_4096, GaloisField.FIELD_1024, GaloisField.FIELD_64,
                F, GaloisField.FIELD_256, GaloisField.FIELD_256_ALT}) {
            // Every power is distinct, so the logs undo them all
            for (int i = 0; i < f.size - 1; i++) assertEquals(i, f.logTable[f.expTable[i]]);
            // The grid holds about 64 values per operand: 4096 / 64 gives step 64, while fields of
            // 64 elements or fewer use step 1. b uses step + 1 so the two strides differ.
            int step = Math.max(1, f.size / 64);
            for (int a = 0; a < f.size; a += step) {
                for (int b = 0; b < f.size; b += step + 1) {
                    assertEquals(f + " " + a + "*" + b, slowMultiply(a, b, f), f.multiply(a, b));
                }
            }
        }
        assertEquals("GF(0x13,16)", F.toString());
    }

    @Test
    public void addOrSubtractXorsAlignedAtTheLowEndAndStripsCancelledTerms() {
        assertArrayEquals(new int[]{1, 7, 5}, p(1, 2, 3).addOrSubtract(p(5, 6)).coefficients);
        assertArrayEquals(new int[]{1, 7, 5}, p(5, 6).addOrSubtract(p(1, 2, 3)).coefficients);
        // The leading 1^1 and 2^2 cancel, leaving 3^0 = 3, so the stripped result is {3}.
        assertArrayEquals(new int[]{3}, p(1, 2, 3).addOrSubtract(p(1, 2, 0)).coefficients);
        GaloisPoly q = p(4, 9);
        GaloisPoly zero = q.addOrSubtract(q);
        assertTrue(zero.isZero());
        // Zero is stored as a single 0 coefficient, and adding it to q returns q itself.
        assertArrayEquals(new int[]{0}, zero.coefficients);
        assertSame(q, zero.addOrSubtract(q));
        assertSame(q, q.addOrSubtract(F.zero));
        // Operands from different fields are refused, as is a polynomial built with no
        // coefficients.
        assertThrows(IllegalArgumentException.class, () -> q.addOrSubtract(new GaloisPoly(GaloisField.FIELD_64, new int[]{1})));
        assertThrows(IllegalArgumentException.class, () -> p());
    }

    @Test
    public void multiplyByMonomialShiftsUpAndScales() {
        // 3 * 8 = a^4 * a^3 = a^7 = 11 in GF(16)
        assertArrayEquals(new int[]{11, 8, 0, 0}, p(3, 1).multiplyByMonomial(2, 8).coefficients);
        // Degree 0 with coefficient 1 is the identity, coefficient 0 gives the field's shared
        // zero, and a negative degree is refused.
        assertArrayEquals(new int[]{3, 1}, p(3, 1).multiplyByMonomial(0, 1).coefficients);
        assertSame(F.zero, p(3, 1).multiplyByMonomial(1, 0));
        assertThrows(IllegalArgumentException.class, () -> p(3, 1).multiplyByMonomial(-1, 1));
    }

    @Test
    public void toStringWritesPowersOfAlpha() {
        // Nonzero coefficients other than 1 print as powers of a (8 as a^3, 2 as a, 3 as a^4),
        // zero terms are skipped, and the zero polynomial prints as "".
        assertEquals("a^3x^2 + x + 1", p(8, 1, 1).toString());
        assertEquals("ax^3 + a^4", p(2, 0, 0, 3).toString());
        assertEquals("x + a", p(1, 2).toString());
        assertEquals("", F.zero.toString());
    }
}
