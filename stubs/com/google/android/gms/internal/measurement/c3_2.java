// Stands in for a bundled string helper: joins two strings.
package com.google.android.gms.internal.measurement;

public final class c3_2 {
    public static String d(String a, String b) {
        return a + b;
    }
}
