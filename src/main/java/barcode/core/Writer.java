package barcode.core;

import java.util.EnumMap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

/**
 * Encoding failures are reported as WriterException. The hints map is a raw EnumMap, so its key
 * and value types are not checked when compiling.
 */
public interface Writer {

    /**
     * Encodes the contents as a barcode of the given format and size.
     *
     * @param contents The contents to encode in the barcode
     * @param format The barcode format to generate
     * @param width The requested width
     * @param height The requested height
     * @param hints Additional parameters to supply to the encoder
     * @return the encoded barcode matrix
     */
    BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
            EnumMap hints) throws WriterException;

}
