// Stands in for the consent SDK's consent information update request. With no consent server, the
// update stores the built-in form data; the status stays the stored one. The result goes to the
// listeners on the main thread.
package a5;

import android.app.Activity;

import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener;
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener;

public final class y0_2 implements Runnable {
    static final String FORM_HTML = "<html><body style=\"background:#fff;padding:24px\">"
            + "<p>May this app use your data to show you personalised ads?</p>"
            + "<p><a href=\"consent:UMP_dismiss:1\">Consent</a> &nbsp; "
            + "<a href=\"consent:UMP_dismiss:0\">Do not consent</a></p></body></html>";

    private final z0_2 handler;
    private final Activity activity;
    private final OnConsentInfoUpdateSuccessListener success;
    private final OnConsentInfoUpdateFailureListener failure;

    public y0_2(z0_2 handler, Activity activity, com.google.android.ump.ConsentRequestParameters params, OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        this.handler = handler;
        this.activity = activity;
        this.success = success;
        this.failure = failure;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            g0_2.a.post(() -> failure.onConsentInfoUpdateFailure(new s0_2("The activity is finishing.", 1).a()));
            return;
        }
        handler.a.b.set(new o_2("about:blank", FORM_HTML));
        g0_2.a.post(success::onConsentInfoUpdateSuccess);
    }
}
