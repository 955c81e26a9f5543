// Stands in for Play Billing's purchases query: the subscriptions bought on this device.
package billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class QueryPurchasesTask implements Callable<Void> {
    private final a_2 client;
    private final String productType;
    private final PurchasesListener listener;

    public QueryPurchasesTask(a_2 client, String productType, PurchasesListener listener) {
        this.client = client;
        this.productType = productType;
        this.listener = listener;
    }

    @Override
    public Void call() {
        final List<Purchase> list = new ArrayList<Purchase>();
        // Only subscriptions recorded through reportPurchaseForTest come back. Any other product
        // type gets an empty list, unlike Play Billing, which asks the billing service.
        if ("subs".equals(productType)) {
            synchronized (a_2.purchases) {
                list.addAll(a_2.purchases);
            }
        }
        client.Z().post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchases(list);
            }
        });
        return null;
    }
}
