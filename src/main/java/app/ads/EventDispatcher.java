/*
 * Provides a multi-purpose callback object whose behaviour depends on an integer variant. Each
 * constructor fixes the variant and fills two untyped slots, primary and secondary, which each
 * method casts to the types it expects. With variant 8, d forwards a request's fields and its
 * stored error to a cg1 callback. The other methods pass stored values into PowerState.handle or
 * the owner's p3, or build JSON payloads and fire named events on a g60. Callers must pair each
 * method with the matching constructor, because the casts throw ClassCastException when the slots
 * hold other types.
 */
package app.ads;

import android.app.AlertDialog;
import android.content.Context;

import com.google.android.gms.internal.ads.cg1;
import com.google.android.gms.internal.ads.en1;
import com.google.android.gms.internal.ads.fj0;
import com.google.android.gms.internal.ads.g60;
import com.google.android.gms.internal.ads.h00;
import com.google.android.gms.internal.ads.h20;
import com.google.android.gms.internal.ads.ji1;
import com.google.android.gms.internal.ads.k31;
import com.google.android.gms.internal.ads.mk;
import com.google.android.gms.internal.ads.n20;
import com.google.android.gms.internal.ads.om1;
import com.google.android.gms.internal.ads.qc0;
import com.google.android.gms.internal.ads.qf1;
import com.google.android.gms.internal.ads.qm1;
import com.google.android.gms.internal.ads.rf1;
import com.google.android.gms.internal.ads.s41;
import com.google.android.gms.internal.ads.ud2;
import com.google.android.gms.internal.ads.ur;
import com.google.android.gms.internal.ads.yf1;

import slots.AdSlot;
import json.JsonBuilder;
import json.JsonException;
import listeners.AdListener;
import services.AppContext;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class EventDispatcher
        implements h20, qf1, fj0, s41 {
    // selects which callback behaviour this instance provides
    public final int variant;

    public final Object primary;

    public Object secondary;

    /**
     * Variant 9 gets a new ji1 in primary and an h00 built over that same ji1 in secondary. Every
     * other variant gets an empty ConcurrentHashMap and an AtomicInteger starting at zero.
     */
    public EventDispatcher(int variant) {
        this.variant = variant;
        switch (variant) {
            default: {
                this.primary = new ConcurrentHashMap();
                this.secondary = new AtomicInteger(0);
                break;
            }
            case 9: {
                ji1 created;
                this.primary = created = new ji1();
                this.secondary = new h00(8, created);
            }
        }
    }

    /**
     * Secondary stays null here, so only methods that read primary alone suit instances built this
     * way.
     */
    public EventDispatcher(Object target, int variant) {
        this.variant = variant;
        this.primary = target;
    }

    public EventDispatcher(Object target, int variant, Object extra) {
        this.variant = variant;
        this.primary = target;
        this.secondary = extra;
    }

    public EventDispatcher(String text, String[] values) {
        this.variant = 3;
        this.primary = text;
        this.secondary = values;
    }

    /**
     * Secondary holds the en1 that iterate delegates to, and primary starts as the shared qm1.p
     * value.
     */
    public EventDispatcher(en1 source) {
        this.variant = 10;
        qm1 defaultValue = qm1.p;
        this.secondary = source;
        this.primary = defaultValue;
    }

    public EventDispatcher(AdListener listener, AlertDialog alertDialog) {
        this.variant = 2;
        this.secondary = listener;
        this.primary = alertDialog;
    }

    public EventDispatcher(AdSlot adSlot, String text) {
        this.variant = 13;
        this.secondary = adSlot;
        this.primary = text;
    }

    /**
     * Expects primary to hold a k31 and secondary an mk, and passes the mk to the owner's c.p3.
     */
    @Override
    public final void a() {
        k31 owner = (k31) this.primary;
        mk item = (mk) this.secondary;
        owner.c.p3(item);
    }

    @Override
    public final void d(Object object) {
        // Only variant 8 does any work. Any other variant casts the argument to ud2 and discards
        // it, so a non-ud2 argument throws.
        switch (this.variant) {
            case 8: {
                rf1 request = (rf1)this.primary;
                Throwable error = (Throwable)this.secondary;
                yf1 source = (yf1)request.p;
                ((cg1)object).i(source, request.q, error);
                return;
            }
            default: {
                ud2 result = (ud2)object;
                return;
            }
        }
    }

    /**
     * Passes this instance and the text to the en1 held in secondary, which produces the iterator.
     */
    public final Iterator iterate(CharSequence charSequence) {
        return ((en1)this.secondary).g(this, charSequence);
    }

    /**
     * Hands the stored context, the stored string and the received text to PowerState.handle, and
     * reports true whatever that call does.
     */
    @Override
    public final boolean l(String text) {
        Context context = (Context)this.primary;
        String value = (String)this.secondary;
        Flags flags = PowerState.flags;
        PowerState powerState = AppContext.instance.powerState;
        PowerState.handle(context, value, text);
        return true;
    }

    /**
     * Secondary holds the action name sent alongside the message. The payload is built even when
     * primary is null, but then nothing is dispatched.
     */
    public final void sendError(String message) {
        try {
            JsonBuilder json = new JsonBuilder();
            json.putString(message, "message");
            json.putString((String)this.secondary, "action");
            ur listener = (g60)this.primary;
            if (listener != null) {
                listener.T("onError", json);
            }
            return;
        }
        catch (JsonException e) {
            n20.e("Error occurred while dispatching error event.", e);
            return;
        }
    }

    /**
     * For example, arguments 0, 0, 320, 50 give the payload x=0, y=0, width=320, height=50, sent
     * as onSizeChanged.
     */
    public final void sendSizeChanged(int x, int y, int width, int height) {
        try {
            JsonBuilder json = new JsonBuilder();
            json.putInt("x", x);
            json.putInt("y", y);
            json.putInt("width", width);
            json.putInt("height", height);
            ((g60)this.primary).T("onSizeChanged", json);
            return;
        }
        catch (JsonException e) {
            n20.e("Error occurred while dispatching size change.", e);
            return;
        }
    }


    /**
     * Wraps the source in a qc0 tagged 16 and goes through the en1 constructor, so the result has
     * variant 10.
     */
    public static EventDispatcher wrap(om1 source) {
        return new EventDispatcher(new qc0(16, source));
    }
}
