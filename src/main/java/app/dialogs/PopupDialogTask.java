/*
 * Runnable that builds and shows a cancelable, untitled dialog with a transparent background from
 * the popup layout. It fills the dialog with a message, a web view loading the given URL, and two
 * buttons with caller-supplied labels. The return button only dismisses the dialog. The go button
 * opens the target as a view URI when the action type is "link"; otherwise it opens the store page
 * for the target as a package id. In both cases it then dismisses the dialog.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import nava.apps.eziercall.R;

public final class PopupDialogTask implements Runnable {
    public final nava.apps.eziercall.Main.MainActivity activity;
    public final String message;
    public final String url;
    public final String returnText;
    public final String goText;
    public final String actionType;
    public final String target;

    public PopupDialogTask(nava.apps.eziercall.Main.MainActivity activity, String message, String url, String returnText, String goText, String actionType, String target) {
        this.activity = activity;
        this.message = message;
        this.url = url;
        this.returnText = returnText;
        this.goText = goText;
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public void run() {
        Dialog dialog = new Dialog(activity);
        View view; view = activity.getLayoutInflater().inflate(R.layout.activity_popup_page, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setTitle("");
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is shown before its views are looked up and filled. findViewById runs on the
        // inflated view, so the content is set on a dialog that is already visible.
        dialog.show();
        Button return_button = view.findViewById(R.id.Popup_Return_Butoon);
        Button go_button = view.findViewById(R.id.Popup_Go_Button);
        TextView message_text = view.findViewById(R.id.Popup_Description);
        WebView web = view.findViewById(R.id.Popup_Web);
        message_text.setText(this.message);
        // A plain WebViewClient keeps link navigation inside this web view instead of handing it
        // to an external browser.
        web.setWebViewClient(new WebViewClient());
        // Initial scale 1, together with overview mode and a wide viewport, lays the page out at
        // full width and zooms it out to fit the view.
        web.setInitialScale(1);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setUseWideViewPort(true);
        web.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        web.setScrollbarFadingEnabled(false);
        web.loadUrl(this.url);
        return_button.setText(this.returnText);
        go_button.setText(this.goText);
        return_button.setOnClickListener(new DismissClickListener(dialog));
        go_button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view2) {
                // actionType must be non-null because equals is called on it. Any value other than
                // exactly "link", including another letter case, takes the store branch.
                if (PopupDialogTask.this.actionType.equals("link")) {
                    activity.getClass();
                    Uri browserUri = Uri.parse(PopupDialogTask.this.target);
                    Intent intent_tobrowser = new Intent(Intent.ACTION_VIEW, browserUri);
                    activity.startActivity(intent_tobrowser);
                } else {
                    Uri uri = Uri.parse("market://details?id=" + PopupDialogTask.this.target);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, " unable to find market app", Toast.LENGTH_LONG).show();
                    }
                }
                // Runs after either branch, including when the store toast was shown.
                dialog.dismiss();
            }
        });
    }
}
