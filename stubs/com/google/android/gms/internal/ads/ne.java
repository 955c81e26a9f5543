// Stands in for an AdMob state handler told about a screen-state change by a code (3 from
// ScreenStateReceiver).
package com.google.android.gms.internal.ads;

public interface ne {
    int E = 0;

    void c(int code);
}
