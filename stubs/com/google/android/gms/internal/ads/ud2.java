// Stands in for an AdMob result type that EventDispatcher.d only casts to.
package com.google.android.gms.internal.ads;

public interface ud2 {
}
