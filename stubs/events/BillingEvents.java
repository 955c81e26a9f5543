// Stands in for Play Billing's event factory: makes the event logged for a failed billing call.
package events;

import com.android.billingclient.api.c_2;
import com.google.android.gms.internal.play_billing.b3_2;

public final class BillingEvents {
    public static b3_2 failure(int reason, int operation, c_2 result) {
        return new b3_2(reason, operation, result);
    }
}
