// Stands in for the vision library's native barcode decoder; decodes NV21 frames with zxing.
package com.google.android.gms.internal.vision;

import android.content.Context;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

public final class x3_2 {
    private final MultiFormatReader reader = new MultiFormatReader();

    public x3_2(Context context, g2_2 options) {
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // Only the QR code format (0x0100) is told apart; any other set reads every format.
        if (options.p == 0x0100) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(com.google.zxing.BarcodeFormat.QR_CODE));
        }
        reader.setHints(hints);
    }

    // The text of the code in the frame's luminance plane, or null when none is found.
    public synchronized String decode(byte[] nv21, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(nv21, width, height, 0, 0, width, height, false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    // Drops the decoder's state.
    public synchronized void b() {
        reader.reset();
    }
}
