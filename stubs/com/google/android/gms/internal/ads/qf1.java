// Stands in for an AdMob callback type that receives one result.
package com.google.android.gms.internal.ads;

public interface qf1 {
    void d(Object result);
}
