// Stands in for Play Billing's immutable collection type, of which the caller only takes the empty one.
package com.google.android.gms.internal.play_billing;

public class b4_2 {
}
