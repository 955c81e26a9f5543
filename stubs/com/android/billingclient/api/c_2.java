// Stands in for Play Billing's BillingResult: a response code (0 ok, 1 user cancelled, 5 developer
// error, 6 error, -1 service disconnected).
package com.android.billingclient.api;

public final class c_2 {
    public final int a;

    public c_2(int a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return "BillingResult " + a;
    }
}
