package app.codec;

/**
 * Aztec character modes: 0 UPPER, 1 LOWER, 2 DIGIT (4-bit codes), 3 MIXED, 4 PUNCT.
 */
public final class CodeTables {

	public static final String[] NAMES = {"UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"};

	/**
	 * HEADERS[from][to] latches: bit count << 16 | the latch codes in the order they are written.
	 * Latches used: U/L (MIXED 29, PUNCT 31, DIGIT 14), L/L 28, M/L 29, D/L 30, P/L (MIXED 30);
	 * LOWER reaches UPPER through DIGIT, and PUNCT only from MIXED.
	 */
	public static final int[][] HEADERS = {
		{0, (5 << 16) | 28, (5 << 16) | 30, (5 << 16) | 29, (10 << 16) | (29 << 5) | 30},
		{(9 << 16) | (30 << 4) | 14, 0, (5 << 16) | 30, (5 << 16) | 29, (10 << 16) | (29 << 5) | 30},
		{(4 << 16) | 14, (9 << 16) | (14 << 5) | 28, 0, (9 << 16) | (14 << 5) | 29,
			(14 << 16) | (14 << 10) | (29 << 5) | 30},
		{(5 << 16) | 29, (5 << 16) | 28, (10 << 16) | (29 << 5) | 30, 0, (5 << 16) | 30},
		{(5 << 16) | 31, (10 << 16) | (31 << 5) | 28, (10 << 16) | (31 << 5) | 30, (10 << 16) | (31 << 5) | 29, 0},
	};

	/**
	 * EXTRAS[from][to] is the shift code for one character of another mode, -1 where none exists:
	 * P/S is 0 in UPPER, LOWER, DIGIT and MIXED; U/S is 28 in LOWER and 15 in DIGIT.
	 */
	public static final int[][] EXTRAS = {
		{-1, -1, -1, -1, 0},
		{28, -1, -1, -1, 0},
		{15, -1, -1, -1, 0},
		{-1, -1, -1, -1, 0},
		{-1, -1, -1, -1, -1},
	};

}
