/*
 * Handles each batch of detector results. A non-empty batch logs the raw value of its first
 * barcode and hands that value to the scanner activity's listener once, using the activity's
 * scanned flag to block repeats. It then clears the detector's processor under the detector's
 * processor lock and calls b() on the detector's nativeDetector.
 */
package barcode.camera;

import android.util.Log;
import android.util.SparseArray;

import vision.Detector;
import vision.barcode.Barcode;
import vision.barcode.BarcodeDetector;

public final class BarcodeResultHandler implements Detector.Processor<Barcode> {
    public final BarcodeScannerActivity scanner;

    public BarcodeResultHandler(BarcodeScannerActivity scannerActivity) {
        this.scanner = scannerActivity;
    }

    public final void receiveDetections(Detector.Detections<Barcode> detectionResults) {
        SparseArray<Barcode> detected = detectionResults.detectedItems;
        // Empty batches return at once, leaving the listener, the processor and the native
        // detector untouched.
        if (detected.size() != 0) {
            String barcodeValue = detected.valueAt(0).rawValue;
            Log.i(this.scanner.tag, "Detected Barcode = " + barcodeValue);
            BarcodeScannerActivity activity = this.scanner;
            BarcodeScannerActivity.ScanResultListener listener = activity.listener;
            // Only the first scanned code is reported.
            if (listener != null && !activity.scanned) {
                // The flag stays set, so later batches still log their value but never reach the
                // listener again.
                activity.scanned = true;
                listener.onResult(barcodeValue);
            }

            BarcodeDetector focusingDetector = this.scanner.detector;
            // processorLock is the same lock BarcodeScannerActivity holds when it installs this
            // handler.
            synchronized (focusingDetector.processorLock) {
                if (focusingDetector.processor != null) {
                    focusingDetector.processor = null;
                }
            }

            focusingDetector.nativeDetector.b();
        }
    }
}
