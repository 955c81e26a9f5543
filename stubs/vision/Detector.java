// Stands in for the vision library's Detector: finds items in camera frames and hands them to its
// processor on the main thread.
package vision;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

public abstract class Detector<T> {
    public final Object processorLock = new Object();
    public Processor<T> processor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface Processor<T> {
        void receiveDetections(Detections<T> detections);
    }

    public static class Detections<T> {
        public final SparseArray<T> detectedItems;

        public Detections(SparseArray<T> detectedItems) {
            this.detectedItems = detectedItems;
        }
    }

    public abstract SparseArray<T> detect(byte[] nv21, int width, int height);

    // Called on the camera's frame thread. Frames are skipped while no processor is attached, and
    // empty results are not handed on.
    public void receiveFrame(byte[] nv21, int width, int height) {
        synchronized (processorLock) {
            if (processor == null) {
                return;
            }
        }
        final SparseArray<T> items = detect(nv21, width, height);
        if (items.size() == 0) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (processorLock) {
                    if (processor != null) {
                        processor.receiveDetections(new Detections<T>(items));
                    }
                }
            }
        });
    }
}
