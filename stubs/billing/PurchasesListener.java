// Stands in for Play Billing's purchases listeners (query answer and purchases update).
package billing;

import java.util.List;

public interface PurchasesListener {
    void onPurchases(List list);
}
