// Stands in for an AdMob callback pair: a variant number and the object it works on.
package com.google.android.gms.internal.ads;

public final class h00 {
    public final int variant;
    public final Object target;

    public h00(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }
}
