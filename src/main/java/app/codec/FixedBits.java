/*
 * Step that writes one fixed-width value and prints it zero-padded.
 */
package app.codec;

import com.google.zxing.common.BitArray;

public final class FixedBits extends Step {

	public final short value, bitCount;

	public FixedBits (Step previous, int value, int bitCount) {
		super(previous);
		this.value = (short)value;
		this.bitCount = (short)bitCount;
	}

	@Override public final void encode (BitArray w, byte[] source) {
		w.appendBits(value, bitCount);
	}

	@Override public final String toString () {
		int truncate = (1 << (bitCount + 1)) - 1;
		// Setting bit bitCount then dropping the first character keeps leading zeros: value 5,
		// bitCount 5 shows <00101>.
		return "<" + Integer.toBinaryString((1 << bitCount) | (truncate & value)).substring(1) + ">";
	}

}
