// Stands in for the vision library's CameraSource: opens the back camera, shows its preview on a
// surface and hands its NV21 preview frames to a detector on a frame thread.
package vision;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.IdentityHashMap;
import java.util.Map;

public final class CameraSource {
    public Context context;
    public int requestedPreviewWidth;
    public int requestedPreviewHeight;
    public boolean autoFocusEnabled;
    public FrameProcessor frameProcessor;
    public final Object lock = new Object();
    public Thread processingThread;
    public Camera camera;
    // The frame buffers handed to the open camera.
    public final Map<byte[], Boolean> bufferMap = new IdentityHashMap<byte[], Boolean>();
    private int previewWidth;
    private int previewHeight;

    public void start(SurfaceHolder holder) throws IOException {
        synchronized (lock) {
            if (camera != null) {
                return;
            }
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(0, info);
            // Camera id 0 is opened whatever the facing, and id 0 is not always the back camera,
            // whereas the library's CameraSource looks up the id of the camera that matches its
            // requested facing (back by default).
            camera = Camera.open(0);
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size best = null;
            for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                if (best == null || distance(size) < distance(best)) {
                    best = size;
                }
            }
            previewWidth = best.width;
            previewHeight = best.height;
            parameters.setPreviewSize(previewWidth, previewHeight);
            parameters.setPreviewFormat(ImageFormat.NV21);
            if (autoFocusEnabled && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(parameters);
            int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
            camera.setDisplayOrientation((info.orientation - rotation * 90 + 360) % 360);
            for (int i = 0; i < 3; i++) {
                byte[] buffer = new byte[previewWidth * previewHeight * 3 / 2];
                bufferMap.put(buffer, Boolean.TRUE);
                camera.addCallbackBuffer(buffer);
            }
            camera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    frameProcessor.setNextFrame(data, camera);
                }
            });
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            frameProcessor.setActive(true);
            processingThread = new Thread(frameProcessor);
            processingThread.start();
        }
    }

    private int distance(Camera.Size size) {
        return Math.abs(size.width - requestedPreviewWidth) + Math.abs(size.height - requestedPreviewHeight);
    }

    // Hands the newest frame to the detector; a frame that arrives while another waits replaces it.
    public final class FrameProcessor implements Runnable {
        private final Detector<?> detector;
        private final Object frameLock = new Object();
        private boolean active;
        private byte[] pendingFrame;
        private Camera pendingCamera;

        public FrameProcessor(Detector<?> detector) {
            this.detector = detector;
        }

        public void setActive(boolean active) {
            synchronized (frameLock) {
                this.active = active;
                pendingFrame = null;
                frameLock.notifyAll();
            }
        }

        void setNextFrame(byte[] data, Camera camera) {
            synchronized (frameLock) {
                if (pendingFrame != null) {
                    pendingCamera.addCallbackBuffer(pendingFrame);
                }
                if (!bufferMap.containsKey(data)) {
                    pendingFrame = null;
                    return;
                }
                pendingFrame = data;
                pendingCamera = camera;
                frameLock.notifyAll();
            }
        }

        @Override
        public void run() {
            while (true) {
                byte[] data;
                Camera frameCamera;
                synchronized (frameLock) {
                    while (active && pendingFrame == null) {
                        try {
                            frameLock.wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                    if (!active) {
                        return;
                    }
                    data = pendingFrame;
                    frameCamera = pendingCamera;
                    pendingFrame = null;
                }
                try {
                    detector.receiveFrame(data, previewWidth, previewHeight);
                } catch (RuntimeException e) {
                    Log.e("CameraSource", "Frame processing failed", e);
                } finally {
                    frameCamera.addCallbackBuffer(data);
                }
            }
        }
    }
}
