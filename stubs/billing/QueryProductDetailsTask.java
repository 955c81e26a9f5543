// Stands in for Play Billing's product details query: the store offers every product asked for.
package billing;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.a_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryProductDetailsTask implements Callable<Void> {
    private final a_2 client;
    private final String productType;
    private final ArrayList<String> productIds;
    private final ProductDetailsListener listener;

    public QueryProductDetailsTask(a_2 client, String productType, ArrayList<String> productIds, ProductDetailsListener listener) {
        this.client = client;
        this.productType = productType;
        this.productIds = productIds;
        this.listener = listener;
    }

    @Override
    public Void call() {
        final ArrayList<ProductDetails> details = new ArrayList<ProductDetails>();
        for (String id : productIds) {
            details.add(new ProductDetails(id, productType));
        }
        // Makes one ProductDetails for each requested id without asking any billing service,
        // unlike Play Billing, which returns only products the service knows.
        client.Z().post(new Runnable() {
            @Override
            public void run() {
                listener.onProductDetails(details);
            }
        });
        return null;
    }
}
