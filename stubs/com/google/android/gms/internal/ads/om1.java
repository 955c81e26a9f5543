// Stands in for a bundled character matcher (Guava CharMatcher).
package com.google.android.gms.internal.ads;

public interface om1 {
    boolean matches(char c);
}
