// Stands in for an AdMob handler that is offered a string and says whether it took it.
package com.google.android.gms.internal.ads;

public interface fj0 {
    boolean l(String text);
}
