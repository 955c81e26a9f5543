/*
 * Polynomial over a GaloisField with coefficients stored highest degree first. The constructor
 * strips leading zeros, so coefficients[0] is 0 only for the zero polynomial; isZero,
 * addOrSubtract and multiplyByMonomial all rely on that. Arithmetic goes through the field's
 * multiply and through XOR.
 */
package galois;

public final class GaloisPoly {
    public final int[] coefficients;
    public final GaloisField field;

    /**
     * Correct only because the constructor keeps a nonzero leading coefficient for every nonzero
     * polynomial.
     */
    public final boolean isZero() {
        return this.coefficients[0] == 0;
    }

    /**
     * Scales every coefficient by coefficient, then appends degree zero entries at the low end,
     * which multiplies by x^degree; for example [c1, c2] with degree 2 becomes [c1*k, c2*k, 0, 0].
     * A zero coefficient returns the field's shared zero, and a negative degree throws.
     */
    public final GaloisPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        GaloisField galoisField = this.field;
        if (coefficient == 0) {
            return galoisField.zero;
        }
        int[] source = this.coefficients;
        int length = source.length;
        int[] product = new int[degree + length];
        for (int i = 0; i < length; i++) {
            product[i] = galoisField.multiply(source[i], coefficient);
        }
        return new GaloisPoly(galoisField, product);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder((this.coefficients.length - 1) * 8);
        // length is the exponent of the current term, counting down, so index (coefficients.length
        // - 1) - length reads the array front to back; for three coefficients, exponents 2, 1 and
        // 0 come from indices 0, 1 and 2.
        for (int length = this.coefficients.length - 1; length >= 0; length--) {
            int coefficient = this.coefficients[(this.coefficients.length - 1) - length];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    sb.append(" - ");
                    coefficient = -coefficient;
                } else if (sb.length() > 0) {
                    sb.append(" + ");
                }
                // A coefficient of 1 is printed only on the constant term; any other coefficient
                // is printed as a power of a via logTable, so log 0 gives "1", log 1 gives "a" and
                // log k gives "a^k".
                if (length == 0 || coefficient != 1) {
                    GaloisField galoisField = this.field;
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    int alphaPower = galoisField.logTable[coefficient];
                    if (alphaPower == 0) {
                        sb.append('1');
                    } else if (alphaPower != 1) {
                        sb.append("a^");
                        sb.append(alphaPower);
                    } else {
                        sb.append('a');
                    }
                }
                if (length != 0) {
                    if (length == 1) {
                        sb.append('x');
                    } else {
                        sb.append("x^");
                        sb.append(length);
                    }
                }
            }
        }
        return sb.toString();
    }

    public GaloisPoly(GaloisField galoisField, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = galoisField;
        int length = coefficients.length;
        // An array with one entry or a nonzero leading entry is kept as given, without copying.
        if (length <= 1 || coefficients[0] != 0) {
            this.coefficients = coefficients;
            return;
        }
        // skip leading zero coefficients
        int firstNonZero = 1;
        while (firstNonZero < length && coefficients[firstNonZero] == 0) {
            firstNonZero++;
        }
        // All entries zero collapse to the single-entry zero polynomial.
        if (firstNonZero == length) {
            this.coefficients = new int[]{0};
            return;
        }
        // For example [0, 0, 5, 3] gives firstNonZero 2 and keeps [5, 3].
        int[] trimmed = new int[length - firstNonZero];
        this.coefficients = trimmed;
        System.arraycopy(coefficients, firstNonZero, trimmed, 0, length - firstNonZero);
    }

    /**
     * Addition and subtraction coincide because coefficients combine with XOR. Both operands must
     * share the same field object, and a zero operand returns the other operand itself.
     */
    public final GaloisPoly addOrSubtract(GaloisPoly other) {
        GaloisField otherField = other.field;
        GaloisField galoisField = this.field;
        if (!galoisField.equals(otherField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] smaller = this.coefficients;
        int[] larger = other.coefficients;
        if (smaller.length > larger.length) {
            int[] temp = smaller;
            smaller = larger;
            larger = temp;
        }
        // The top lengthDiff terms come from the longer polynomial alone; the rest are XORed in
        // low-end alignment, so [1, 2, 3] plus [4, 5] gives [1, 6, 6]. The constructor strips any
        // leading terms that cancel.
        int[] sum = new int[larger.length];
        int lengthDiff = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, lengthDiff);
        for (int i = lengthDiff; i < larger.length; i++) {
            sum[i] = smaller[i - lengthDiff] ^ larger[i];
        }
        return new GaloisPoly(galoisField, sum);
    }
}
