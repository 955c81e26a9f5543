/*
 * Positive-button handler for the ask-to-join dialog. When the activity is bound to its service,
 * it sends a join request for the stored extra id, user id and name, then shows a short
 * confirmation toast.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.widget.Toast;

import nava.apps.eziercall.Main.WalkieTalkieService;
import nava.apps.eziercall.R;

public final class JoinRequestListener implements DialogInterface.OnClickListener {
    public final nava.apps.eziercall.Main.MainActivity activity;
    public final String extra;
    public final String userId;
    public final String name;

    public JoinRequestListener(nava.apps.eziercall.Main.MainActivity activity, String extra, String userId, String name) {
        this.activity = activity;
        this.extra = extra;
        this.userId = userId;
        this.name = name;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        {
            // If the service is not bound, the click does nothing, not even the toast.
            if (activity.serviceBound) {
                // Any exception from the request is caught and ignored, so the toast below still
                // appears.
                try {
                    activity.service.getClass();
                    WalkieTalkieService.askToJoin(this.extra, this.userId, this.name);
                } catch (Exception e) {
                }
                activity.showToast(activity.getString(R.string.ASK_TO_JOIN_MESSAGE_SENT), Toast.LENGTH_SHORT);
            }
        }
    }
}
