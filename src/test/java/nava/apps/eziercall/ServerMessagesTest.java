/*
 * Drives server commands (banner, warning and popup) at a signed-in main screen and checks what
 * each does to the status line, the notice text, the vibrator, the popup dialog and started
 * activities. Each test starts after connectAlice has connected as Alice through the shared
 * session setup and the status line shows her name, so commands arrive only once the session is
 * up. A popup command carries pipe-separated fields, which the assertions read back in this order:
 * description, go label, return label, page URL, target, target kind and a true or false flag.
 */
package nava.apps.eziercall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class ServerMessagesTest extends ServerSession {

    @Before
    public void connectAlice() throws Exception {
        connect("Alice");
        phone.until(() -> status().equals("User: Alice"), 5000);
    }

    /**
     * Gives back the phone's dialog only when it holds the popup description view, so any other
     * dialog counts as no popup; the null result is what the until conditions poll on.
     */
    Dialog popup() {
        Dialog dialog = phone.dialog();
        return dialog != null && dialog.findViewById(R.id.Popup_Description) != null ? dialog : null;
    }

    /**
     * A missing id makes the cast and getText throw NullPointerException rather than return an
     * empty string.
     */
    String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void bannerIsShownInTheStatusLine() {
        // Colour 0, size 5 and right gravity are set first, so the asserts below prove that the
        // banner handler restyles the line rather than finding these values already in place.
        main.statusText.setTextColor(0);
        main.statusText.setTextSize(5);
        main.statusText.setGravity(Gravity.RIGHT);
        server.command("banner Maintenance at 5");
        phone.until(() -> status().equals("Maintenance at 5"), 5000);
        // 0xFFFFFFFF is opaque white in ARGB.
        assertEquals(0xFFFFFFFF, main.statusText.getCurrentTextColor());
        assertEquals(16f, main.statusText.getTextSize(), 0.01f);
        // The mask drops the vertical bits, so only the horizontal gravity is compared.
        assertEquals(Gravity.LEFT, main.statusText.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void warningShowsTheNoticeFor10sAndAlerts() {
        server.command("warning Battery low");
        ShadowVibrator vibrator = shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE));
        // Both must hold at once: a 300 ms vibration and the notice made visible.
        phone.until(() -> vibrator.getMilliseconds() == 300 && main.noticeText.getVisibility() == View.VISIBLE, 5000);
        assertEquals("Battery low", main.noticeText.getText().toString());
        // 0xFFFFFF00 is opaque yellow in ARGB.
        assertEquals(0xFFFFFF00, main.noticeText.getCurrentTextColor());
        // The notice is still shown at 9 s and gone at 10.1 s, which brackets the 10 s display
        // from both sides.
        phone.run(9000, 0);
        assertEquals(View.VISIBLE, main.noticeText.getVisibility());
        phone.run(1100, 0);
        assertEquals(View.GONE, main.noticeText.getVisibility());
    }

    @Test
    public void popupShowsThePageAndGoOpensTheLink() {
        // The seventh field is false, so this popup does not block later ones.
        server.command("popup Try our site|Open|Later|http://127.0.0.1/page|http://example.com/|link|false");
        phone.until(() -> popup() != null, 5000);
        Dialog dialog = popup();
        assertEquals("Try our site", text(dialog, R.id.Popup_Description));
        assertEquals("Open", text(dialog, R.id.Popup_Go_Button));
        assertEquals("Later", text(dialog, R.id.Popup_Return_Butoon));
        assertEquals("http://127.0.0.1/page", shadowOf((WebView) dialog.findViewById(R.id.Popup_Web)).getLastLoadedUrl());
        dialog.findViewById(R.id.Popup_Go_Button).performClick();
        // Go starts an activity whose data is the fifth field, parsed as a URI, and then closes
        // the popup.
        assertEquals(Uri.parse("http://example.com/"), shadowOf(main).getNextStartedActivity().getData());
        assertNull(popup());
    }

    @Test
    public void showOncePopupStopsLaterPopups() {
        // The flag is true here; the next popup, sent while this one is open, must not replace it.
        server.command("popup First|Go|Back|about:blank|x|link|true");
        phone.until(() -> popup() != null, 5000);
        server.command("popup Second|Go|Back|about:blank|x|link|false");
        // The banner is sent after the second popup, so once the status reads "after", the popup
        // command ahead of it has been handled too.
        server.command("banner after");
        phone.until(() -> status().equals("after"), 5000);
        assertEquals("First", text(popup(), R.id.Popup_Description));
    }

    @Test
    public void goWithoutLinkOpensTheMarketOrToastsWithoutOne() {
        server.command("popup Rate us|Rate|Later|about:blank|com.example.app|market|false");
        phone.until(() -> popup() != null, 5000);
        popup().findViewById(R.id.Popup_Go_Button).performClick();
        // With target kind market, Go builds a market details URI from the package in the fifth
        // field.
        assertEquals(Uri.parse("market://details?id=com.example.app"), shadowOf(main).getNextStartedActivity().getData());
        server.command("popup Rate us|Rate|Later|about:blank|com.example.app|market|false");
        phone.until(() -> popup() != null, 5000);
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for intents
        // that no activity resolves, so this Go must take the toast path.
        shadowOf(phone.app).checkActivities(true);
        popup().findViewById(R.id.Popup_Go_Button).performClick();
        // The leading space is part of the expected toast text.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        assertNull(popup());
    }
}
