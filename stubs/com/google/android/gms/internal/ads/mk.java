// Stands in for an AdMob event item handed to k31's sink.
package com.google.android.gms.internal.ads;

public interface mk {
}
