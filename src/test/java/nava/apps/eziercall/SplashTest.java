/*
 * Walks SplashActivity from launch to MainActivity: the loading-icon animation, the privacy-policy
 * dialog and its stored answer, the audio and notification permission request, the consent form,
 * the interstitial ad request, and the exits by deny, permission refusal and back. One server runs
 * for the whole class so MainActivity can connect once it is reached, while each test builds a
 * fresh Phone and reads that phone's preferences. Every WebView in these tests is shadowed by
 * LoadingWebView.
 */
package nava.apps.eziercall;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import license.LicenseManager;
import nava.apps.eziercall.Main.MainActivity;
import nava.apps.eziercall.Main.WalkieTalkieService;
import nava.apps.eziercall.Splash.SplashActivity;
import server.WalkieTalkieServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SplashTest.LoadingWebView.class)
public class SplashTest {
    /** A WebView whose pages finish loading, as on a phone (Robolectric's never do). */
    @Implements(WebView.class)
    public static class LoadingWebView extends ShadowWebView {
        /**
         * Each WebView's shadow turns on page-load client callbacks as it is built, so later loads
         * report their start and finish to the page's client.
         */
        public LoadingWebView() {
            performSuccessfulPageLoadClientCallbacks();
        }
    }

    /**
     * Static and started once in startServer, because every test that reaches MainActivity
     * connects to it.
     */
    static WalkieTalkieServer server;
    Phone phone;
    SharedPreferences prefs;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Phone.serve();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        phone = new Phone();
        prefs = LicenseManager.getInstance(phone.app).preferences;
    }

    @After
    public void closeSocket() {
        // The static socket outlives the test's Phone, so it is turned off and nulled for the next
        // test.
        if (WalkieTalkieService.socket != null) {
            WalkieTalkieService.socketsOff();
            WalkieTalkieService.socket = null;
        }
    }

    /**
     * Storing 1 in MEM4, the value that accepting the policy writes, skips the policy dialog; the
     * permissions are granted as soon as they are asked for.
     */
    SplashActivity acceptedAndAllowed() {
        prefs.edit().putInt("MEM4", 1).commit();
        SplashActivity splash = phone.launch();
        phone.answer(true);
        return splash;
    }

    void untilMain() {
        // Well before the 10 s redirect timer
        phone.until(() -> phone.top() instanceof MainActivity, 5000);
    }

    @Test
    public void freshInstallGoesFromPrivacyDialogThroughConsentAndAdToMainActivity() {
        SplashActivity splash = phone.launch();
        List<Integer> icons = new ArrayList<>();
        // A 50 ms offset and then 200 ms steps sample each icon mid-interval, giving the sequence
        // 1, 2, 3, 2, 1, 0 checked below.
        phone.run(50, 0);
        for (int i = 0; i < 6; i++) {
            phone.run(200, 0);
            icons.add(shadowOf(splash.loadingImage.getDrawable()).getCreatedFromResId());
        }
        assertEquals(List.of(R.drawable.signal1, R.drawable.signal2, R.drawable.signal3, R.drawable.signal2, R.drawable.signal1, R.drawable.signal0), icons);
        // At 50 + 1200 + 650 = 1900 ms there is no dialog yet; at 2100 ms the policy dialog is up,
        // so it appears between 1.9 and 2.1 s.
        phone.run(650, 0);
        assertNull(phone.dialog());
        phone.run(200, 0);
        String text = splash.getString(R.string.PRIVACY_POLICY_TEXT);
        // The shown text drops the space that follows each newline in the string resource.
        assertEquals(text.replace("\n ", "\n"), ((TextView) phone.find("Privacy_Policy_Text")).getText().toString());

        phone.tap("Privacy_Policy_Accept_Button");
        assertNull(phone.dialog());
        assertEquals(1, prefs.getInt("MEM4", 0));
        // Both permissions are asked for in one request, and only after acceptance.
        assertArrayEquals(new String[]{RECORD_AUDIO, POST_NOTIFICATIONS}, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        phone.answer(true);
        untilMain();
        assertTrue(splash.adRequested);
        assertTrue(splash.isFinishing());
        // The poll timer is cleared once MainActivity opens, so no later poll runs on the finished
        // splash.
        assertNull(splash.pollTimer);
        assertEquals(R.anim.fade_in, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void denyStoresTheRefusalAndShowsTheExitDialogOnce() {
        SplashActivity splash = phone.launch();
        // 2.1 s passes the point at which the policy dialog appears.
        phone.run(2100, 0);
        phone.tap("Privacy_Policy_Deny_Button");
        // Deny stores 0 in MEM4; the default of -1 makes a missing value fail the assert.
        assertEquals(0, prefs.getInt("MEM4", -1));
        AlertDialog exit = (AlertDialog) phone.dialog();
        assertEquals(splash.getString(R.string.POLICY_ERROR), shadowOf(exit).getMessage().toString());
        // Losing and regaining focus, followed by another 2.1 s, must leave the same exit dialog
        // instead of raising a second one.
        phone.activities.get(0).windowFocusChanged(false).windowFocusChanged(true);
        phone.run(2100, 0);
        assertSame(exit, phone.dialog());
        // After a deny, no permission is ever requested.
        assertNull(shadowOf(splash).getLastRequestedPermission());
    }

    @Test
    public void refusedPermissionShowsExitWhichFinishesTheSplash() {
        SplashActivity splash = phone.launch();
        phone.run(2100, 0);
        phone.tap("Privacy_Policy_Accept_Button");
        phone.answer(false);
        AlertDialog exit = (AlertDialog) phone.dialog();
        assertEquals(splash.getString(R.string.PERMISSION_ERROR), shadowOf(exit).getMessage().toString());
        Button button = exit.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Exit", button.getText().toString());
        // Exit finishes the splash without requesting an ad and clears its poll timer.
        button.performClick();
        phone.run(50, 0);
        assertTrue(splash.isFinishing());
        assertNull(splash.pollTimer);
        assertFalse(splash.adRequested);
    }

    @Test
    public void backLeavesTheSplashWithNothingShownOrOpenedLater() {
        SplashActivity splash = phone.launch();
        // At 250 ms, after one icon change and well before the policy dialog.
        phone.run(250, 0);
        // The ad request, as the consent steps make it, then back before the policy dialog
        splash.loadInterstitialAd();
        phone.back();
        assertTrue(splash.isDestroyed());
        phone.run(2100, 0);
        // Each poll shows another icon
        int icon = shadowOf(splash.loadingImage.getDrawable()).getCreatedFromResId();
        phone.run(200, 0);
        assertEquals(icon, shadowOf(splash.loadingImage.getDrawable()).getCreatedFromResId());
        // Only the splash was ever opened, and nothing was shown after back.
        assertEquals(1, phone.activities.size());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void requiredConsentFormIsShownAndItsAnswerGoesOnToMainActivity() {
        SharedPreferences consent = phone.app.getSharedPreferences("consent", Context.MODE_PRIVATE);
        // consent_status is stored as 2 before launch; with this value the consent form opens as a
        // dialog and the ad waits for its answer.
        consent.edit().putInt("consent_status", 2).commit();
        SplashActivity splash = acceptedAndAllowed();
        phone.until(() -> phone.dialog() != null, 5000);
        assertFalse(splash.adRequested);
        // The form is the first child of the dialog's content view; handing its client the dismiss
        // URL plays the user closing the form.
        WebView form = (WebView) ((ViewGroup) phone.dialog().findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(form).getWebViewClient().shouldOverrideUrlLoading(form, "consent:UMP_dismiss:1");
        // Only after the form's answer stores 3 does the ad get requested and MainActivity open.
        assertEquals(3, consent.getInt("consent_status", 0));
        untilMain();
        assertTrue(splash.adRequested);
    }

    @Test
    public void adLoadFailureStillOpensMainActivity() {
        // With no active network the ad load fails, yet MainActivity must still open.
        shadowOf((ConnectivityManager) phone.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = acceptedAndAllowed();
        untilMain();
        assertTrue(splash.adRequested);
    }

    @Test
    public void memberGoesStraightToMainActivity() {
        // MEM2 true, MEM4 1 and both permissions granted send the splash straight to MainActivity
        // by 2.1 s, with no consent manager built and no ad requested.
        prefs.edit().putBoolean("MEM2", true).putInt("MEM4", 1).commit();
        shadowOf(phone.app).grantPermissions(RECORD_AUDIO, POST_NOTIFICATIONS);
        SplashActivity splash = phone.launch();
        phone.run(2100, 0);
        assertTrue(phone.top() instanceof MainActivity);
        assertNull(splash.consentManager);
        assertFalse(splash.adRequested);
    }
}
