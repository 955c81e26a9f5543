// Stands in for Play Billing's Purchase: the products one purchase bought.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    private final String productId;

    public Purchase(String productId) {
        this.productId = productId;
    }

    public List<String> a() {
        return Collections.singletonList(productId);
    }

    @Override
    public String toString() {
        return "Purchase " + productId;
    }
}
