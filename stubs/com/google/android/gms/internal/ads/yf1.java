// Stands in for an AdMob request source handed to cg1.
package com.google.android.gms.internal.ads;

public interface yf1 {
}
