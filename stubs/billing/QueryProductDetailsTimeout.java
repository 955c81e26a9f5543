// Stands in for Play Billing's answer to a product details query that timed out: no details.
package billing;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.c_2;

import events.BillingEvents;

public final class QueryProductDetailsTimeout implements Runnable {
    private final a_2 client;
    private final ProductDetailsListener listener;

    public QueryProductDetailsTimeout(a_2 client, int kind, ProductDetailsListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.u.log(BillingEvents.failure(24, 8, new c_2(-3)));
        listener.onProductDetails(null);
    }
}
