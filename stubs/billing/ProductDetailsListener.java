// Stands in for Play Billing's ProductDetailsResponseListener.
package billing;

import java.util.ArrayList;

public interface ProductDetailsListener {
    void onProductDetails(ArrayList productDetailsList);
}
