// Stands in for Play Billing's answer to a purchases query that timed out: no purchases.
package billing;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.c_2;

import java.util.Collections;

import events.BillingEvents;

public final class QueryPurchasesTimeout implements Runnable {
    private final a_2 client;
    private final PurchasesListener listener;

    public QueryPurchasesTimeout(a_2 client, int kind, PurchasesListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.u.log(BillingEvents.failure(24, 9, new c_2(-3)));
        listener.onPurchases(Collections.emptyList());
    }
}
