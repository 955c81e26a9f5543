// Stands in for Play Billing's table of fixed BillingResults.
package com.android.billingclient.api;

public final class d_2 {
    public static final c_2 e = new c_2(5); // the product type is empty
    public static final c_2 f = new c_2(5); // the product type is not valid
    public static final c_2 k = new c_2(-1); // not connected
}
