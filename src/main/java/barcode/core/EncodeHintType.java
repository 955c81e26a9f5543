package barcode.core;

/**
 * Hints that can be passed to a barcode encoder.
 */
public enum EncodeHintType {

    /**
     * Declaration order fixes ordinal(), which sets EnumMap key order.
     */
    ERROR_CORRECTION,

    CHARACTER_SET,

    DATA_MATRIX_SHAPE,

    @Deprecated
    MIN_SIZE,

    @Deprecated
    MAX_SIZE,

    MARGIN,

    PDF417_COMPACT,

    PDF417_COMPACTION,

    PDF417_DIMENSIONS,

    AZTEC_LAYERS
}
