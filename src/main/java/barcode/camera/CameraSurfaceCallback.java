/*
 * Ties the scanner's CameraSource to the lifecycle of the preview surface. When the surface is
 * created, the source starts on the activity's surface holder. Size changes are ignored. When the
 * surface is destroyed, the source is torn down in place while its lock is held. Teardown
 * deactivates the frame processor, waits for the processing thread, stops and detaches the camera
 * preview, releases the camera and clears the buffer map.
 */
package barcode.camera;

import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import vision.CameraSource;

public final class CameraSurfaceCallback implements SurfaceHolder.Callback {
    public final BarcodeScannerActivity activity;

    public CameraSurfaceCallback(BarcodeScannerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        BarcodeScannerActivity scanner = this.activity;
        try {
            // Uses the activity's surfaceView holder, not the holder argument; an IOException from
            // start is only printed, not rethrown.
            scanner.cameraSource.start(scanner.surfaceView.getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    // Stops the camera source and releases the camera.
    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        CameraSource cameraSource = this.activity.cameraSource;
        synchronized (cameraSource.lock) {
            // Deactivated before the join below, which waits for the processing thread to end.
            cameraSource.frameProcessor.setActive(false);
            Thread processingThread = cameraSource.processingThread;
            if (processingThread != null) {
                try {
                    // Blocks until the thread ends; an interrupt is only logged, and the thread
                    // reference is cleared either way.
                    processingThread.join();
                } catch (InterruptedException e) {
                    Log.d("CameraSource", "Frame processing thread interrupted on release.");
                }
                cameraSource.processingThread = null;
            }
            Camera camera = cameraSource.camera;
            if (camera != null) {
                camera.stopPreview();
                // The preview callback and both preview targets are cleared before release.
                cameraSource.camera.setPreviewCallbackWithBuffer(null);
                try {
                    cameraSource.camera.setPreviewTexture(null);
                    cameraSource.camera.setPreviewDisplay(null);
                } catch (Exception e) {
                    Log.e("CameraSource", "Failed to clear camera preview: " + e);
                }
                Camera openCamera = cameraSource.camera;
                Intrinsics.checkNotNull(openCamera);
                openCamera.release();
                // Nulling camera makes a later teardown skip this block.
                cameraSource.camera = null;
            }
            // Runs even when no camera was open.
            cameraSource.bufferMap.clear();
        }
    }
}
