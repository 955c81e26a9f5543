// Stands in for an AdMob failure listener: told the source, the request name and the error.
package com.google.android.gms.internal.ads;

public interface cg1 {
    void i(yf1 source, String name, Throwable error);
}
