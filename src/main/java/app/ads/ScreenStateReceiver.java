/*
 * Listens for broadcasts in one of two modes, fixed by the constructor. Mode 0 keeps a
 * PowerState's userPresent flag in step with unlock and screen-off broadcasts. Mode 1 turns every
 * broadcast into a c(3) call on an ne handler.
 */
package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.ads.ne;

public final class ScreenStateReceiver
        extends BroadcastReceiver {
    // 0: tracks screen state on a PowerState, 1: notifies an ne instance
    public final int variant;

    public final Object target;

    public ScreenStateReceiver(PowerState powerState) {
        this.variant = 0;
        this.target = powerState;
    }

    public ScreenStateReceiver(ne handler) {
        this.variant = 1;
        this.target = handler;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.variant) {
            // Covers variant 1; the intent's action is ignored, so any delivered broadcast
            // triggers c(3).
            default: {
                ne handler = (ne)this.target;
                int code = ne.E;
                handler.c(3);
                return;
            }
            case 0: {
                // An unlock sets the flag; any action other than unlock or screen-off, such as
                // screen-on, leaves it unchanged.
                if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
                    ((PowerState)this.target).userPresent = true;
                    return;
                }
                if (!"android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    return;
                }
                ((PowerState)this.target).userPresent = false;
                return;
            }
        }
    }
}
