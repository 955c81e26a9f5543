// Stands in for appcompat's AlertDialog under its short name; a_2 is its Builder, with parameters
// a and a() creating the dialog.
package androidx.appcompat.app;

import android.content.Context;

public final class b_2 {
    public static final class a_2 {
        public final AlertController.b_2 a = new AlertController.b_2();
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        public AlertDialog a() {
            AlertDialog dialog = new AlertDialog(context);
            a.apply(dialog);
            return dialog;
        }
    }
}
