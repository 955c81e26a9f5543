// Stands in for Play Billing's empty immutable collection.
package com.google.android.gms.internal.play_billing;

public final class d4_2 extends b4_2 {
    public static final d4_2 q = new d4_2();
}
