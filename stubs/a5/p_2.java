// Stands in for the consent SDK's form web view client: a finished page and the page's
// "consent:<message>:<args>" links become messages to the form.
package a5;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class p_2 extends WebViewClient {
    private final q webView;

    public p_2(q webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        webView.a("UMP_formLoaded", url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!url.startsWith("consent:")) {
            return false;
        }
        String[] parts = url.split(":", 3);
        webView.a(parts[1], parts.length > 2 ? parts[2] : "");
        return true;
    }
}
