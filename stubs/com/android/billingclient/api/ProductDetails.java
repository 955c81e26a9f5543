// Stands in for Play Billing's ProductDetails: one product the store offers.
package com.android.billingclient.api;

public final class ProductDetails {
    public final String productId;
    public final String productType;

    public ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public String toString() {
        return "ProductDetails " + productId + " (" + productType + ")";
    }
}
