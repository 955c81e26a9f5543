package app.codec;

import com.google.zxing.common.BitArray;

/**
 * One link of an encoding: each step knows the step before it and writes its own bits.
 */
public abstract class Step {

	// The start of every chain: no bits, no previous step.
	public static final Step EMPTY = new FixedBits(null, 0, 0);

	public final Step previous;

	public Step (Step previous) {
		this.previous = previous;
	}

	public abstract void encode (BitArray w, byte[] source);

}
