/*
 * Turns contents into a QR code bitmap: zxing produces a BitMatrix, and each module is copied into
 * an ARGB_8888 Bitmap as a black or white pixel.
 */
package qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import barcode.core.WriterException;

/**
 * Draws a square QR code of the given side for the given text, with zxing's encoder.
 */
public final class QrCodeGenerator {
    public final int size;
    public final String contents;

    public QrCodeGenerator(int size, String contents) {
        this.size = size;
        this.contents = contents;
    }

    public Bitmap encodeAsBitmap() throws WriterException {
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(contents, BarcodeFormat.QR_CODE, size, size);
        } catch (com.google.zxing.WriterException | IllegalArgumentException e) {
            // Failures from zxing, including bad arguments, come back as the app's WriterException
            // carrying only the message.
            throw new WriterException(e.getMessage());
        }
        // The matrix size is read back rather than reusing size, because zxing returns a larger
        // matrix when size is below the code's minimum.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major layout: with width 200, module (3, 2) lands at index 2*200+3 = 403,
                // which matches the stride given to setPixels.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
