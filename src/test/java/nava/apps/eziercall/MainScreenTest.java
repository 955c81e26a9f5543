/*
 * Exercises the main screen against a server started once for the class. Before each test, stored
 * purchases are cleared, a nickname is stored, and MainActivity is opened and waited on until the
 * service is bound, the server is connected and the network prompt shows. After each test the
 * sockets are turned off so the next test begins a fresh session. Settings are checked through the
 * license manager's preferences under MEMn keys.
 */
package nava.apps.eziercall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.billingclient.api.a_2;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import app.dialogs.MainActivityClickListener;
import license.LicenseManager;
import nava.apps.eziercall.Main.MainActivity;
import nava.apps.eziercall.Main.WalkieTalkieService;
import server.WalkieTalkieServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    static WalkieTalkieServer server;
    Phone phone;
    MainActivity main;
    SharedPreferences preferences;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Phone.serve();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void openMainScreen() {
        // Purchases left by an earlier test would otherwise make the device a member.
        a_2.purchases.clear();
        phone = new Phone();
        preferences = LicenseManager.getInstance(phone.app).preferences;
        // commit writes synchronously, so the activity sees the nickname when it opens.
        preferences.edit().putString("MEM1", "Ann").commit();
        main = phone.open(MainActivity.class, new Intent(phone.app, MainActivity.class));
        phone.until(() -> main.serviceBound && WalkieTalkieService.serverConnected, 15000);
        // The server asks a new device for a network
        phone.until(() -> phone.dialog() != null, 5000);
    }

    @After
    public void closeSession() {
        // socketsOff is called only when a socket exists.
        if (WalkieTalkieService.socket != null) {
            WalkieTalkieService.socketsOff();
        }
    }

    /**
     * Requests a token for the network "Team", waits until connected, then runs 200 ms more for
     * the follow-up messages.
     */
    void join() {
        main.service.requestNetworkToken("Team", false);
        phone.until(() -> WalkieTalkieService.networkConnected, 10000);
        phone.run(200, 20);
    }

    String toastAfterSaving(String nickname) {
        phone.type("Profile_Name_Edit", nickname);
        phone.tap("Profile_Save_Button");
        // The latest toast shows what the save did.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void profileRefusesBadNicknamesAndSavesTheTrimmedOneWhichTheServerLearnsOnReconnect() {
        join();
        phone.tap("Main_Profile_Button");
        // An empty name, a 17-character name and a whitespace-only name are refused; the last
        // shows that trimming happens before the empty check.
        assertEquals(main.getString(R.string.NO_NICKNAME_ERROR), toastAfterSaving(""));
        assertEquals(main.getString(R.string.LONG_NICKNAME_ERROR), toastAfterSaving("abcdefghijklmnopq"));
        assertEquals(main.getString(R.string.NO_NICKNAME_ERROR), toastAfterSaving("   "));
        assertTrue(phone.dialog().isShowing());
        // " Bob " is stored as "Bob", and the status text shows it once the session reconnects.
        toastAfterSaving(" Bob ");
        assertEquals("Bob", preferences.getString("MEM1", ""));
        phone.until(() -> main.statusText.getText().toString().contains("Bob"), 10000);
    }

    @Test
    public void settingsShowAndStoreEachSetting() {
        phone.tap("Main_Settings_Button");
        String[] boxes = {"Settings_Audio_In_Background_CheckBox", "Settings_Audio_Effects_CheckBox",
                "Settings_Volume_Ptt_CheckBox", "Settings_PTT_Notification_CheckBox", "Settings_PTT_VIBRATE_CheckBox"};
        for (int i = 0; i < boxes.length; i++) {
            // The boxes map in order to MEM10 through MEM14, all checked at first; each tap
            // unchecks its box and stores false.
            CheckBox box = (CheckBox) phone.find(boxes[i]);
            assertTrue(box.isChecked());
            phone.tap(boxes[i]);
            assertFalse(preferences.getBoolean("MEM" + (10 + i), true));
        }
    }

    @Test
    public void privacyPolicyAcceptStoresItAndDenyShowsTheExitAlert() {
        phone.tap("Main_Privacy_Button");
        phone.tap("Privacy_Policy_Accept_Button");
        // Accepting stores 1 in MEM4; denying stores 0 and raises an alert with POLICY_ERROR.
        assertEquals(1, preferences.getInt("MEM4", 0));
        phone.tap("Main_Privacy_Button");
        phone.tap("Privacy_Policy_Deny_Button");
        assertEquals(0, preferences.getInt("MEM4", 1));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.POLICY_ERROR), shadowOf(alert).getMessage().toString());
    }

    @Test
    public void powerOffEndsTheSessionPowerOnConnectsAgainAndMuteSilences() {
        ShadowSoundPool sounds = shadowOf(WalkieTalkieService.soundPool);
        // The first tap powers off (off beep, server disconnected); the second powers on and
        // reconnects.
        phone.tap("Main_Power_Button");
        assertFalse(LicenseManager.getInstance(main).isPowerOn());
        assertTrue(sounds.wasResourcePlayed(R.raw.power_off_beep));
        assertFalse(WalkieTalkieService.serverConnected);
        phone.tap("Main_Power_Button");
        assertTrue(sounds.wasResourcePlayed(R.raw.power_on_beep));
        phone.until(() -> WalkieTalkieService.serverConnected, 10000);
        // With mute on, playWarning must not play the beep.
        phone.tap("Main_Mute_Button");
        main.playWarning(300);
        assertFalse(sounds.wasResourcePlayed(R.raw.beep));
    }

    @Test
    public void ratingPromptsPastSixtyMinutesAtMostTwice() {
        // With 60 minutes stored, one more minute brings the prompt. MEM16 reads 1 after the first
        // prompt and 3 after a positive answer, and a negative answer resets MEM15 to 0.
        preferences.edit().putInt("MEM15", 60).commit();
        phone.run(60000, 0);
        assertEquals(1, preferences.getInt("MEM16", 0));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        phone.run(50, 0);
        assertEquals(0, preferences.getInt("MEM15", -1));

        preferences.edit().putInt("MEM15", 60).commit();
        main.rateTimer.start();
        phone.run(60000, 0);
        prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.run(50, 0);
        assertEquals(3, preferences.getInt("MEM16", 0));
        // The positive answer opens the app's store page as an outside intent.
        assertEquals("market://details?id=nava.apps.eziercall", phone.outside.get(0).getDataString());

        preferences.edit().putInt("MEM15", 60).commit();
        main.rateTimer.start();
        phone.run(60000, 0);
        // After the positive answer no further prompt appears: the latest alert is still the
        // earlier one.
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void billingAnswersUnpaidUntilAPurchaseIsReported() {
        phone.until(() -> main.productDetailsList != null, 5000);
        // Clicking the first product starts a purchase; with none reported, MEM2 stays false and
        // the ad stays on screen.
        new MainActivityClickListener(main).onClick(null, 0);
        phone.run(500, 0);
        assertFalse(preferences.getBoolean("MEM2", true));
        assertNotNull(main.adView.getParent());

        // Keeps the session so the test can check that a reported purchase replaces the socket.
        Object session = WalkieTalkieService.socket;
        a_2.reportPurchaseForTest("ezier_call_subscription1");
        phone.until(() -> preferences.getBoolean("MEM2", false), 5000);
        phone.until(() -> main.adView.getParent() == null, 5000);
        assertNotSame(session, WalkieTalkieService.socket);
    }

    @Test
    public void theInterstitialLoadedForNonMembersIsShownOnceAfterJoining() {
        // Once the interstitial has loaded, joining shows and clears it, and afterwards it is no
        // longer marked as showing.
        phone.until(() -> main.interstitialAd != null, 5000);
        join();
        phone.until(() -> main.interstitialAd == null, 5000);
        phone.run(100, 0);
        assertFalse(MainActivity.interstitialShowing);
        TextView type = main.networkTypeText;
        assertEquals(main.getString(R.string.PRIVATE), type.getText().toString());
    }

    @Test
    public void membersGetNoInterstitial() {
        phone.until(() -> main.interstitialAd != null, 5000);
        // MEM2 set to true marks a member, and a newly opened activity loads no interstitial.
        preferences.edit().putBoolean("MEM2", true).commit();
        MainActivity member = phone.open(MainActivity.class, new Intent(phone.app, MainActivity.class));
        phone.run(500, 0);
        assertNull(member.interstitialAd);
    }
}
