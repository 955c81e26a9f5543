// Stands in for Play services' vision clearcut logger: writes each event to the log and keeps
// the last one.
package com.google.android.gms.vision.clearcut;

import android.util.Log;

import com.google.android.gms.internal.vision.t_2;

public class DynamiteClearcutLogger {
    public int lastEventCode;
    public t_2 lastEvent;

    // The logger that does the writing; here the instance itself.
    public static DynamiteClearcutLogger zza(DynamiteClearcutLogger logger) {
        return logger;
    }

    public void zza(int eventCode, t_2 event) {
        lastEventCode = eventCode;
        lastEvent = event;
        Log.d("Vision", "clearcut event " + eventCode);
    }
}
