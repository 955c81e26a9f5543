// Stands in for the vision library's BarcodeDetector: finds a barcode in a frame through its
// decoder.
package vision.barcode;

import android.util.SparseArray;

import com.google.android.gms.internal.vision.x3_2;

import vision.Detector;

public final class BarcodeDetector extends Detector<Barcode> {
    public final x3_2 nativeDetector;

    public BarcodeDetector(x3_2 nativeDetector) {
        this.nativeDetector = nativeDetector;
    }

    @Override
    public SparseArray<Barcode> detect(byte[] nv21, int width, int height) {
        SparseArray<Barcode> items = new SparseArray<Barcode>();
        String text = nativeDetector.decode(nv21, width, height);
        if (text != null) {
            items.append(0, new Barcode(text));
        }
        return items;
    }
}
