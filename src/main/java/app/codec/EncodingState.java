/*
 * Immutable cost-tracking states for building a bit encoding: each state holds its chain of
 * emitted steps, the current type index, the length of a pending literal byte run and the running
 * bit total. Every transition returns a new state whose chain grows by FixedBits or LiteralRun
 * steps, so candidates share prefixes; fitsWithin compares two candidates.
 */
package app.codec;

public final class EncodingState {

	public static final EncodingState EMPTY = new EncodingState(Step.EMPTY, 0, 0, 0);

	public final Step previous;
	public final int type, length, bits;

	public EncodingState (Step previous, int type, int length, int bits) {
		super();
		this.previous = previous;
		this.type = type;
		this.length = length;
		this.bits = bits;
	}

	/**
	 * True when this state, after paying the switch to next's type and 10 bits for a run header it
	 * lacks or has shorter, costs no more than next.
	 */
	public final boolean fitsWithin (EncodingState next) {
		int newBits = bits + (CodeTables.HEADERS[type][next.type] >> 16);
		if (next.length > 0 && (length == 0 || length > next.length)) newBits += 10;
		return newBits <= next.bits;
	}

	public final EncodingState addLiteral (int index) {
		var previous = this.previous;
		int type = this.type, length = this.length, bits = this.bits;
		// Types 4 and 2 are left through HEADERS[type][0] first; each entry holds the code in its
		// low 16 bits and its width in the high 16.
		if (type == 4 || type == 2) {
			var edge = CodeTables.HEADERS[type][0];
			var edgeBits = edge >> 16;
			previous = new FixedBits(previous, edge & 0xFFFF, edgeBits);
			bits += edgeBits;
			type = 0;
		}
		// Headers are charged up front: 18 bits at bytes 0 and 31, 9 at 62, else 8; 63 bytes cost
		// 63*8+21 = 525.
		var literalBits = (length == 0 || length == 31) ? 18 : (length == 62 ? 9 : 8);
		var result = new EncodingState(previous, type, length + 1, bits + literalBits);
		return (result.length == 2078) ? result.closeRun(index + 1) : result;
	}

	public final EncodingState closeRun (int the) {
		if (length == 0) return this;
		// the is one past the last run byte; bits stay as literal costs were already counted.
		var previous = new LiteralRun(this.previous, the - this.length, this.length);
		var bits = this.bits;

		return new EncodingState(previous, type, 0, bits);
	}

	public final EncodingState addCode (int type, int c) {
		var previous = this.previous;
		var bits = this.bits;
		if (type != this.type) {
			var edge = CodeTables.HEADERS[this.type][type];
			var edgeBits = edge >> 16;
			previous = new FixedBits(previous, edge & 0xFFFF, edgeBits);
			bits += edgeBits;
		}
		// Type 2 codes are 4 bits wide, others 5; the pending length resets to 0.
		var codeBits = (type == 2 ? 4 : 5);
		previous = new FixedBits(previous, c, codeBits);
		bits += codeBits;
		return new EncodingState(previous, type, 0, bits);
	}

	public final EncodingState addExtra (int type, int extra) {
		int extraBits = (this.type == 2 ? 4 : 5);
		var previous = new FixedBits(this.previous, CodeTables.EXTRAS[this.type][type], extraBits);
		previous = new FixedBits(previous, extra, 5);
		return new EncodingState(previous, this.type, 0, bits + extraBits + 5);
	}

	@Override public final String toString () {
		return String.format("%s bits=%d bytes=%d", CodeTables.NAMES[type], bits, length);
	}

}
