// Stands in for the Aztec encoder's growing bit array (zxing BitArray); the bits are kept in
// com.google.zxing.common.BitArray.
package bits;

import com.google.zxing.common.BitArray;

public final class BitWriter {
    public final BitArray bits = new BitArray();

    // Appends the low numBits of value, most significant first.
    public void appendBits(int value, int numBits) {
        bits.appendBits(value, numBits);
    }
}
