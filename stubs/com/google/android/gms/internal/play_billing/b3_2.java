// Stands in for Play Billing's logged event: why and in which call a billing request failed.
package com.google.android.gms.internal.play_billing;

import com.android.billingclient.api.c_2;

public final class b3_2 {
    public final int reason;
    public final int operation;
    public final c_2 result;

    public b3_2(int reason, int operation, c_2 result) {
        this.reason = reason;
        this.operation = operation;
        this.result = result;
    }

    @Override
    public String toString() {
        return "Billing call " + operation + " failed (" + reason + "): " + result;
    }
}
