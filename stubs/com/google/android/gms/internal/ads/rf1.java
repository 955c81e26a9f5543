// Stands in for an AdMob request: its source p (a yf1) and its name q.
package com.google.android.gms.internal.ads;

public final class rf1 {
    public final Object p;
    public final String q;

    public rf1(Object p, String q) {
        this.p = p;
        this.q = q;
    }
}
