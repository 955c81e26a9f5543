// Stands in for appcompat's AlertController parameters, under both names the code uses; they are
// applied to an android.app.AlertDialog.
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.DialogInterface;

public final class AlertController {
    public static class AlertParams {
        public CharSequence mTitle;
        public int mIconId;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public DialogInterface.OnCancelListener mOnCancelListener;

        void apply(AlertDialog dialog) {
            dialog.setTitle(mTitle);
            dialog.setIcon(mIconId);
            dialog.setMessage(mMessage);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, mPositiveButtonText, mPositiveButtonListener);
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mNegativeButtonText, mNegativeButtonListener);
            dialog.setOnCancelListener(mOnCancelListener);
        }
    }

    // e title, g message, h/i positive button, j/k negative button, l cancel listener.
    public static class b_2 {
        public CharSequence e;
        public CharSequence g;
        public CharSequence h;
        public DialogInterface.OnClickListener i;
        public CharSequence j;
        public DialogInterface.OnClickListener k;
        public DialogInterface.OnCancelListener l;

        void apply(AlertDialog dialog) {
            dialog.setTitle(e);
            dialog.setMessage(g);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, h, i);
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, j, k);
            dialog.setOnCancelListener(l);
        }
    }
}
