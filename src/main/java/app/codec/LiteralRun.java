/*
 * Step that writes count source bytes from start, 8 bits each, behind length headers.
 */
package app.codec;

import com.google.zxing.common.BitArray;

public final class LiteralRun extends Step {

	public final short start, count;

	public LiteralRun (Step previous, int start, int count) {
		super(previous);
		this.start = (short)start;
		this.count = (short)count;
	}

	@Override public final void encode (BitArray w, byte[] source) {
		for (int i = 0; i < count; i++) {
			// Up to 31 bytes: one 31 plus a 5-bit count; 32 to 62: a second header at byte 31
			// carries count-31 (40 gives 31, then 9); above 62: one 16-bit count-31.
			if (i == 0 || (i == 31 && count <= 62)) {
				w.appendBits(31, 5);
				if (count > 62) w.appendBits(count - 31, 16);
				else w.appendBits(i == 0 ? Math.min(count, 31) : count - 31, 5);
			}
			w.appendBits(source[start + i], 8);
		}
	}

	@Override public final String toString () {
		return "<" + start + "::" + (start + count - 1) + ">";
	}

}
