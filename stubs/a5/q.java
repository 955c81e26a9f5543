// Stands in for the consent SDK's form web view; a(name, args) reports a message to its form.
package a5;

import android.content.Context;
import android.webkit.WebView;

public final class q extends WebView {
    private final k_2 form;

    public q(Context context, k_2 form) {
        super(context);
        this.form = form;
    }

    public void a(String name, String args) {
        form.a(name, args);
    }
}
