// Stands in for appcompat's AlertController parameters; they are applied to an
// android.app.AlertDialog.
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
            // Buttons are set even with null text; appcompat skips a button lacking both text and
            // icon.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, mPositiveButtonText, mPositiveButtonListener);
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mNegativeButtonText, mNegativeButtonListener);
            dialog.setOnCancelListener(mOnCancelListener);
        }
    }
}
