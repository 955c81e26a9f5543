// Stands in for the AdMob view-side event sink that EventDispatcher reports errors and sizes to.
package com.google.android.gms.internal.ads;

public interface g60 extends ur {
}
