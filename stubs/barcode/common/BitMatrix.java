// Stands in for zxing's BitMatrix, the result type of barcode.core.Writer; nothing reads it here.
package barcode.common;

public final class BitMatrix {
}
