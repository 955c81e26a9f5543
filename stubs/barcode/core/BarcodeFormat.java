// Stands in for zxing's BarcodeFormat: the symbologies a barcode.core.Writer can be asked for.
package barcode.core;

public enum BarcodeFormat {
    AZTEC,
    DATA_MATRIX,
    PDF_417,
    QR_CODE
}
