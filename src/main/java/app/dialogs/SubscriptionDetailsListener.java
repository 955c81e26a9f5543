/*
 * Receives the product-details list from a billing query, logs it, and stores it as-is on the
 * activity, replacing any earlier list. A null list is stored as null.
 */
package app.dialogs;

import android.util.Log;

import java.util.ArrayList;

public final class SubscriptionDetailsListener implements billing.ProductDetailsListener {
    public final nava.apps.eziercall.Main.MainActivity activity;

    public SubscriptionDetailsListener(nava.apps.eziercall.Main.MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProductDetails(ArrayList productDetailsList) {
        Log.i("MainActivity", "Google Billing Received Subscription Products detail list:" + productDetailsList);
        activity.productDetailsList = productDetailsList;
    }
}
