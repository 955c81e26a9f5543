// Stands in for an AdMob marker type that EventDispatcher implements; it has no calls.
package com.google.android.gms.internal.ads;

public interface s41 {
}
