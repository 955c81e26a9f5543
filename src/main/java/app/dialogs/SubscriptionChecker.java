/*
 * Billing setup listener that acts only when result.a is 0. It passes two tasks to the activity
 * billing client's c0 method: a QueryProductDetailsTask for the one subscription product id, whose
 * SubscriptionDetailsListener stores the result on the activity, and a QueryPurchasesTask for
 * subscription purchases. The purchases handler writes into the license preferences whether any
 * purchase names that product. It reconnects the bound service when membership differs from its
 * value at the start, and removes the ad view for members. Where a task is not handed off through
 * c0, a failure event is logged and the matching listener is called directly.
 */
package app.dialogs;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.b3_2;
import com.google.android.gms.internal.play_billing.b4_2;
import com.google.android.gms.internal.play_billing.d4_2;

import java.util.ArrayList;
import java.util.List;

import billing.BillingLogger;
import billing.PurchasesListener;
import billing.QueryProductDetailsTask;
import billing.QueryProductDetailsTimeout;
import billing.QueryPurchasesTask;
import billing.QueryPurchasesTimeout;
import events.BillingEvents;
import license.LicenseManager;

public final class SubscriptionChecker implements billing.SetupListener {
    public final nava.apps.eziercall.Main.MainActivity activity;

    public SubscriptionChecker(nava.apps.eziercall.Main.MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(com.android.billingclient.api.c_2 result) {
        nava.apps.eziercall.Main.MainActivity mainActivity = this.activity;
        // Membership is captured before any request, so the purchases callback can compare against
        // it later and reconnect only on a change.
        final boolean MemberBefor = LicenseManager.getInstance(mainActivity).isMember();
        // Any other value of result.a makes this method do nothing beyond the membership read
        // above.
        if (result.a == 0) {
            Log.i("MainActivity", "Google Billing Client Connected");
            // Fill Products Details
            mainActivity.getClass();
            ArrayList<String> skuList = new ArrayList<String>();
            skuList.add("ezier_call_subscription1");
            ArrayList<String> skuList2 = new ArrayList<String>(skuList);
            com.android.billingclient.api.a_2 billingClient = mainActivity.billingClient;
            SubscriptionDetailsListener detailsListener = new SubscriptionDetailsListener(mainActivity);
            // If Y() is false, or c0 returns null, a failure event with 8 as its second argument
            // is logged. The details listener then receives null, which
            // SubscriptionDetailsListener stores as the activity's product list.
            if (!billingClient.Y()) {
                BillingLogger logger = billingClient.u;
                com.android.billingclient.api.c_2 error = com.android.billingclient.api.d_2.k;
                logger.log(((BillingEvents) null).failure(2, 8, error));
                detailsListener.onProductDetails(null);
            } else if (TextUtils.isEmpty("subs")) {
                com.google.android.gms.internal.play_billing.u_2.e("BillingClient", "Please fix the input params. SKU type can't be empty.");
                BillingLogger logger = billingClient.u;
                com.android.billingclient.api.c_2 error = com.android.billingclient.api.d_2.e;
                logger.log(((BillingEvents) null).failure(49, 8, error));
                detailsListener.onProductDetails(null);
            } else if (billingClient.c0(new QueryProductDetailsTask(billingClient, "subs", skuList2, detailsListener), 30000L, new QueryProductDetailsTimeout(billingClient, 0, detailsListener), billingClient.Z()) == null) {
                com.android.billingclient.api.c_2 error = billingClient.a0();
                BillingLogger logger = billingClient.u;
                logger.log(((BillingEvents) null).failure(25, 8, error));
                detailsListener.onProductDetails(null);
            }
            // Check User is Premium
            com.android.billingclient.api.a_2 purchasesClient = mainActivity.billingClient;
            // Handles the purchase list. A null list leaves preferences, the service and the ad
            // view untouched.
            PurchasesListener purchasesListener = new PurchasesListener() {
                @Override
                public void onPurchases(List list) {
                    Log.i("MainActivity", "Google Billing Subscriptions Purchases History: " + list);
                    if (list != null) {
                        boolean isPremium = false;
                        for (Purchase purchase : (List<Purchase>) list) {
                            Log.i("MainActivity", "Google Billing Subscriptions Purchase: " + purchase);
                            // Only the first entry of purchase.a() is compared. isPremium becomes
                            // true if any purchase in the list matches.
                            if (purchase.a().get(0).equals("ezier_call_subscription1")) {
                                isPremium = true;
                            }
                        }
                        SharedPreferences.Editor edit = LicenseManager.getInstance(activity).preferences.edit();
                        // The flag is always rewritten, so an empty list or one without the
                        // product stores false. commit writes synchronously before membership is
                        // read again below.
                        edit.putBoolean("MEM2", isPremium);
                        edit.commit();
                        Log.i("MainActivity", " Google Billing User Premium = " + isPremium);
                        final boolean MemberNow = LicenseManager.getInstance(activity).isMember();
                        // Reconnects only when membership flipped, for example false at the start
                        // and true now after a matching purchase. Any exception from reconnect is
                        // ignored.
                        if (MemberBefor != MemberNow) {
                            if (activity.serviceBound) {
                                try {
                                    activity.service.reconnect();
                                } catch (Exception e) {
                                }
                            }
                        }
                        // The ad view is removed on every result that reads as member, not only
                        // when membership changed.
                        if (LicenseManager.getInstance(activity).isMember()) {
                            activity.adContainer.removeView(activity.adView);
                        }
                    }
                }
            };
            purchasesClient.getClass();
            BillingLogger logger;
            b3_2 event;
            // Purchases follow the same pattern with 9 as the failure event's second argument: Y()
            // false, or a null result from c0, ends in a logged failure.
            if (!purchasesClient.Y()) {
                logger = purchasesClient.u;
                event = ((BillingEvents) null).failure(2, 9, com.android.billingclient.api.d_2.k);
            } else if (!TextUtils.isEmpty("subs")) {
                if (purchasesClient.c0(new QueryPurchasesTask(purchasesClient, "subs", purchasesListener), 30000L, new QueryPurchasesTimeout(purchasesClient, 0, purchasesListener), purchasesClient.Z()) != null) {
                    // A non-null c0 result ends the method here, so the listener is not called
                    // from this method.
                    return;
                }
                com.android.billingclient.api.c_2 error = purchasesClient.a0();
                logger = purchasesClient.u;
                event = ((BillingEvents) null).failure(25, 9, error);
            } else {
                com.google.android.gms.internal.play_billing.u_2.e("BillingClient", "Please provide a valid product type.");
                logger = purchasesClient.u;
                event = ((BillingEvents) null).failure(50, 9, com.android.billingclient.api.d_2.f);
            }
            logger.log(event);
            b4_2 empty = d4_2.q;
            // Every path that reaches this point calls the purchases listener directly with b_2.t,
            // not with a list from the task.
            purchasesListener.onPurchases(com.google.android.gms.internal.play_billing.b_2.t);
        }
    }
}
