// Stands in for an AdMob callback type with a no-argument call.
package com.google.android.gms.internal.ads;

public interface h20 {
    void a();
}
