// Stands in for Play Billing's event logger: writes billing events to the log.
package billing;

import android.util.Log;

import com.google.android.gms.internal.play_billing.b3_2;

public final class BillingLogger {
    public void log(b3_2 event) {
        Log.i("BillingClient", String.valueOf(event));
    }
}
