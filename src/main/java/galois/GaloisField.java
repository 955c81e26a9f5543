/*
 * Builds expTable and logTable for a binary Galois field, so multiply can turn a product of
 * nonzero elements into a sum of logarithms. The constructor fills the tables and creates the
 * shared zero polynomial that GaloisPoly returns for zero products.
 */
package galois;

public final class GaloisField {
    public static final GaloisField FIELD_4096 = new GaloisField(4201, 4096, 1);
    public static final GaloisField FIELD_1024 = new GaloisField(1033, 1024, 1);
    public static final GaloisField FIELD_64 = new GaloisField(67, 64, 1);
    public static final GaloisField FIELD_16 = new GaloisField(19, 16, 1);
    public static final GaloisField FIELD_256 = new GaloisField(285, 256, 0);
    public static final GaloisField FIELD_256_ALT = new GaloisField(301, 256, 1);
    public final int primitive;
    public final int size;
    public final int[] expTable;
    public final int generatorBase;
    public final int[] logTable;
    public final GaloisPoly zero;

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        int value = 1;
        for (int i = 0; i < size; i++) {
            this.expTable[i] = value;
            value <<= 1;
            // Doubling past the field size is reduced by XOR with primitive and masked to size -
            // 1; in FIELD_16, 8 doubles to 16, and (16 ^ 19) & 15 gives 3.
            if (value >= size) {
                value = (value ^ primitive) & (size - 1);
            }
        }
        for (int i = 0; i < size - 1; i++) {
            this.logTable[this.expTable[i]] = i;
        }
        this.zero = new GaloisPoly(this, new int[]{0});
        new GaloisPoly(this, new int[]{1});
    }

    public final int multiply(int a, int b) {
        // Zero has no logarithm (logTable[0] is left at 0 by the constructor), so it is answered
        // before any table lookup.
        if (a == 0 || b == 0) {
            return 0;
        }
        int[] logs = this.logTable;
        // Logs wrap modulo size - 1, so in FIELD_16 logs 10 and 9 give 19 % 15 = 4.
        return this.expTable[(logs[a] + logs[b]) % (this.size - 1)];
    }

    @Override
    public final String toString() {
        return "GF(0x" + Integer.toHexString(this.primitive) + "," + this.size + ')';
    }
}
