// Stands in for an AdMob owner whose sink c takes the items EventDispatcher.a hands on.
package com.google.android.gms.internal.ads;

public final class k31 {
    public final Sink c;

    public k31(Sink c) {
        this.c = c;
    }

    public interface Sink {
        void p3(mk item);
    }
}
