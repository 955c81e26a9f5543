// Stands in for Play Billing's BillingClient. It runs on this device alone: nothing is bought, the
// connection always succeeds and a purchase flow ends cancelled. Only reportPurchaseForTest adds a
// purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import billing.BillingLogger;
import billing.PurchasesListener;
import billing.SetupListener;

public final class a_2 {
    // The subscriptions bought so far; only reportPurchaseForTest adds to it.
    public static final List<Purchase> purchases = new ArrayList<Purchase>();
    private static a_2 latest;

    public final BillingLogger u = new BillingLogger();
    public final PurchasesListener purchasesListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private boolean ready;

    public a_2(Context context, PurchasesListener purchasesListener) {
        this.purchasesListener = purchasesListener;
        latest = this;
    }

    // Test hook: from now on purchase queries return a subscription to productId, and the latest
    // client's purchases listener hears of it.
    public static void reportPurchaseForTest(String productId) {
        List<Purchase> list;
        synchronized (purchases) {
            purchases.add(new Purchase(productId));
            list = new ArrayList<Purchase>(purchases);
        }
        if (latest != null) {
            latest.purchasesListener.onPurchases(list);
        }
    }

    public void startConnection(final SetupListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onSetupFinished(new c_2(0));
            }
        });
    }

    // Opens no payment screen: the flow ends as if the user cancelled it, and nothing is bought.
    public c_2 launchBillingFlow(Activity activity, ProductDetails productDetails) {
        Log.i("BillingClient", "Purchase flow for " + productDetails + " cancelled");
        return new c_2(1);
    }

    public boolean Y() {
        return ready;
    }

    public Handler Z() {
        return handler;
    }

    public c_2 a0() {
        return new c_2(6);
    }

    // Runs task in the background; onTimeout runs on handler if it has not finished within
    // timeoutMillis. Returns null when the task cannot be started.
    public Future<?> c0(Callable<?> task, long timeoutMillis, final Runnable onTimeout, Handler handler) {
        final Future<?> future;
        try {
            future = executor.submit(task);
        } catch (RuntimeException e) {
            return null;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!future.isDone()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }
        }, timeoutMillis);
        return future;
    }
}
