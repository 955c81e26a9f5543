/*
 * Wraps a single clearcut log call so it can run later: run passes the stored event code and event
 * to the object that DynamiteClearcutLogger.zza returns for the stored logger.
 */
package vision.clearcut;

import com.google.android.gms.internal.vision.t_2;
import com.google.android.gms.vision.clearcut.DynamiteClearcutLogger;

public final class ClearcutEventTask implements Runnable {
    public final DynamiteClearcutLogger logger;
    public final int eventCode;
    public final t_2 event;

    public ClearcutEventTask(DynamiteClearcutLogger logger, int i, t_2 event) {
        super();
        this.logger = logger;
        // The i argument is kept as eventCode.
        this.eventCode = i;
        this.event = event;
    }

    @Override
    public final void run() {
        DynamiteClearcutLogger.zza(this.logger).zza(this.eventCode, this.event);
    }
}
