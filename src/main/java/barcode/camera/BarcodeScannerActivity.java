/*
 * Wires up the barcode scanning pipeline. It builds a BarcodeDetector from a g2_2 parameter set to
 * 0x0100, and a CameraSource that asks for a 1080 by 1080 preview with autofocus and hands the
 * detector to its FrameProcessor. It registers a CameraSurfaceCallback, which starts and stops
 * that source with the preview surface. It installs a BarcodeResultHandler as the detector's
 * processor. The callback and the handler both work through this object's public fields: the
 * handler reads listener and sets scanned after the first reported result. listener starts null,
 * so a caller must assign it before any value can be reported.
 */
package barcode.camera;

import android.app.Activity;
import android.util.Log;
import android.view.SurfaceView;

import com.google.android.gms.internal.vision.g2_2;
import com.google.android.gms.internal.vision.x3_2;

import nava.apps.eziercall.Main.MainActivity;

import vision.CameraSource;
import vision.Detector;
import vision.barcode.BarcodeDetector;

public final class BarcodeScannerActivity extends Activity {
    public BarcodeScannerActivity(MainActivity mainActivity, SurfaceView cameraSurface){
        super();
        tag = "BarcodeScanner";
        Log.i(tag,"Barcode Scanner");
        surfaceView = cameraSurface;
        Log.i(tag,"Barcode Scanner Started");
        final int rcBarcodeField = 0x0100;
        g2_2 param = new g2_2();
        param.p = rcBarcodeField;
        x3_2 dactivity = new x3_2(mainActivity, param);
        detector = new BarcodeDetector(dactivity);
        CameraSource builder = new CameraSource();
        // Throws before the camera source, the surface callback or the result handler are set up.
        if (mainActivity == null) {
            throw new IllegalArgumentException("No context supplied.");
        }
        builder.context = mainActivity;
        int rcHdResolutionWidth = 1080;
        builder.requestedPreviewWidth = rcHdResolutionWidth;
        int portalHdResolutionHeight = 1080;
        builder.requestedPreviewHeight = portalHdResolutionHeight;
        boolean rcContinuousAutofocus = true;
        builder.autoFocusEnabled = rcContinuousAutofocus;
        builder.frameProcessor = builder.new FrameProcessor(detector);
        cameraSource = builder;
        // From here on, the camera starts when the surface is created and is torn down when it is
        // destroyed.
        cameraSurface.getHolder().addCallback(new CameraSurfaceCallback(this));
        Detector procedureCode = detector;
        BarcodeResultHandler handler = new BarcodeResultHandler(this);
        // Installed under processorLock, the lock BarcodeResultHandler holds when it clears the
        // processor.
        synchronized (procedureCode.processorLock) {
            procedureCode.processor = handler;
        }
        listener = null;
        scanned = false;
    }
    public interface ScanResultListener{
        void onResult(String code);
    }
    /**
     * Receives the first decoded value; while it is null, detections are only logged.
     */
    public ScanResultListener listener=null;
    public final SurfaceView surfaceView;
    public final String tag;
    public CameraSource cameraSource;
    public BarcodeDetector detector;
    /**
     * Once true, later detections are not passed to listener; no shown code sets it back after
     * construction.
     */
    public boolean scanned = false;
}
