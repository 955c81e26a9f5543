// Stands in for appcompat's AlertDialog and its Builder, as an android.app.AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog extends android.app.AlertDialog {
    public AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public final AlertController.AlertParams P = new AlertController.AlertParams();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Returns nothing, unlike appcompat's Builder setters, which return the builder for
         * chaining.
         */
        public void setTitle(CharSequence title) {
            P.mTitle = title;
        }

        public void setMessage(CharSequence message) {
            P.mMessage = message;
        }

        public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.mPositiveButtonText = text;
            P.mPositiveButtonListener = listener;
        }

        public void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.mNegativeButtonText = text;
            P.mNegativeButtonListener = listener;
        }

        public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
            P.mOnCancelListener = listener;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            P.apply(dialog);
            return dialog;
        }
    }
}
