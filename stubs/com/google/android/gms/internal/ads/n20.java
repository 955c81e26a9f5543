// Stands in for AdMob's logging helper.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class n20 {
    public static void e(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
