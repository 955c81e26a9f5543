// Stands in for an AdMob object that EventDispatcher variant 9 makes and pairs in h00.
package com.google.android.gms.internal.ads;

public final class ji1 {
}
