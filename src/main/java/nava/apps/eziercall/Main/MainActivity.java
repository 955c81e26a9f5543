/*
 * Builds the screen, points the overlay singletons at their views, and wires each button to a
 * dialog Runnable or to the service. It then starts and binds WalkieTalkieService. Until
 * onServiceConnected runs, service is null, so PTT and power calls check serviceBound first.
 * Callbacks such as onNetworkConnectResponse, showPublicNetworks, showBanner and showToast may
 * arrive on any thread and post Runnables with runOnUiThread; these run on the main thread in the
 * order posted. The power state is shared with the rest of the app through the MEM3 preference,
 * and muted and activityVisible through static fields.
 */
package nava.apps.eziercall.Main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

import app.dialogs.InterstitialAdCallback2;
import app.dialogs.NetworkLabelUpdater;
import app.dialogs.NetworkModeDialog;
import app.dialogs.OnlineUsersUpdater;
import app.dialogs.PrivacyPolicyDialog;
import app.dialogs.ProfileDialog;
import app.dialogs.ProgressDialogTask;
import app.dialogs.QrScannerDialog;
import app.dialogs.ServiceListener;
import app.dialogs.SettingsDialog;
import app.dialogs.StatusTextUpdater;
import app.dialogs.SubscriptionChecker;
import app.dialogs.TimerCancelTask;

import billing.PurchasesListener;

import license.LicenseManager;

import nava.apps.eziercall.R;

import overlay.BannerOverlay;
import overlay.FooterOverlay;
import overlay.HintOverlay;
import overlay.NoticeOverlay;
import overlay.PanelOverlay;
import overlay.PttOverlay;

/**
 * The main screen: network, profile, settings, privacy, power, mute and PTT buttons, the status
 * lines and the network's user list. It starts and binds WalkieTalkieService, which calls back
 * into it from the socket thread, so every view change is posted to the UI thread.
 */
public class MainActivity extends Activity implements ServiceListener {

    /**
     * Static, so they are read without an instance: activityVisible follows onResume and onPause,
     * and muted follows the mute button.
     */
    public static boolean activityVisible, muted, interstitialShowing;
    public static int serverSetting;

    public TextView statusText, networkNameText, networkTypeText, talkerText, onlineUsersText, noticeText, pttHoldText, countDownText;
    public View pttLayout, levelView, secondLevelView, adView;
    public ScrollView usersScroll;
    public FrameLayout adContainer;

    public String[] IDSet;
    public LinearLayout[] NameLists;
    public FrameLayout[] NameFrames;
    public ImageView[] NameViewSet;
    public Button[] CallButtons;

    /**
     * progressTimer cancels progressDialog when it finishes. rateTimer runs from onCreate until
     * onDestroy cancels it.
     */
    public ProgressDialog progressDialog;
    public CountDownTimer progressTimer;
    public CountDownTimer recordTimer;
    public boolean recordTimerStarted;
    public RateCounterTimer rateTimer;

    public String selectedNetworkToken = "";
    /**
     * Both join flags are cleared by onNetworkConnectResponse whatever the result. connected is
     * refreshed on every onResume.
     */
    public boolean joinByToken, isJoiningPublicNetwork, connected;

    /**
     * Null until onServiceConnected, and the field is not cleared when the service disconnects, so
     * test serviceBound rather than null.
     */
    public WalkieTalkieService service;
    public boolean serviceBound;

    public com.android.billingclient.api.a_2 billingClient;
    /**
     * onDialogConfirmed reads this as a list of ProductDetails and uses only its first entry.
     */
    public ArrayList productDetailsList;
    public interstitial.Interstitial interstitialAd;

    /**
     * The binding result arrives asynchronously after bindService in onCreate.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ((WalkieTalkieService.LocalBinder) binder).getService();
            serviceBound = true;
            // Registers this activity so the service can call back into it; onDestroy sets this
            // back to null.
            WalkieTalkieService.mainActivity = MainActivity.this;
            Log.i("MainActivity", "Service Bound");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag is cleared, which stops the PTT and power handlers from using service.
            serviceBound = false;
        }
    };

    // Public tokens are told apart from private ones by their first letter.
    public static boolean checkNetworkToken(String token) {
        // A null token counts as not public, so callers can pass an unset token.
        return token != null && token.startsWith("P");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        statusText = findViewById(R.id.Main_Status_Text);
        networkNameText = findViewById(R.id.Main_Network_Name_Text);
        networkTypeText = findViewById(R.id.Main_Network_Type_Text);
        talkerText = findViewById(R.id.Main_Talker_Text);
        onlineUsersText = findViewById(R.id.Main_Online_Users_Text);
        noticeText = findViewById(R.id.Main_Notice_Text);
        pttHoldText = findViewById(R.id.Main_Ptt_Hold_Text);
        countDownText = findViewById(R.id.Main_Count_Down_Text);
        pttLayout = findViewById(R.id.Main_Ptt_Layout);
        levelView = findViewById(R.id.Main_Level_View);
        secondLevelView = findViewById(R.id.Main_Second_Level_View);
        usersScroll = findViewById(R.id.Main_Users_Scroll);
        adContainer = findViewById(R.id.Main_Ad_Container);
        adView = findViewById(R.id.Main_Ad_View);
        // The Hide* runnables dereference these views, so they may only run after this point of
        // onCreate.
        BannerOverlay.instance.view = findViewById(R.id.Main_Banner_Overlay);
        FooterOverlay.instance.view = findViewById(R.id.Main_Footer_Overlay);
        HintOverlay.instance.view = findViewById(R.id.Main_Hint_Overlay);
        PanelOverlay.instance.view = findViewById(R.id.Main_Panel_Overlay);
        NoticeOverlay.instance.view = noticeText;
        PttOverlay.INSTANCE.overlayView = pttHoldText;

        progressDialog = new ProgressDialog(this);
        // A request with no answer closes its progress dialog after 10 seconds.
        progressTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                progressDialog.cancel();
            }
        };
        rateTimer = new RateCounterTimer(this);
        rateTimer.start();

        // A click already runs on the UI thread, so runOnUiThread runs the dialog Runnable at
        // once.
        findViewById(R.id.Main_Network_Button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                runOnUiThread(new NetworkModeDialog(MainActivity.this, true));
            }
        });
        findViewById(R.id.Main_Profile_Button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                runOnUiThread(new ProfileDialog(MainActivity.this, true));
            }
        });
        findViewById(R.id.Main_Settings_Button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                runOnUiThread(new SettingsDialog(MainActivity.this));
            }
        });
        findViewById(R.id.Main_Privacy_Button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                runOnUiThread(new PrivacyPolicyDialog(MainActivity.this));
            }
        });
        final View powerButton = findViewById(R.id.Main_Power_Button);
        // MEM3 defaults to true, so on first launch the button is fully opaque; 0.4 alpha marks
        // power off.
        powerButton.setAlpha(LicenseManager.getInstance(this).isPowerOn() ? 1f : 0.4f);
        powerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The new state is committed synchronously before the sockets change, so isPowerOn
                // reads it at once elsewhere.
                boolean powerOn = !LicenseManager.getInstance(MainActivity.this).isPowerOn();
                LicenseManager.getInstance(MainActivity.this).preferences.edit().putBoolean("MEM3", powerOn).commit();
                powerButton.setAlpha(powerOn ? 1f : 0.4f);
                // Turning on plays sound 5 and starts sockets only when bound. Turning off plays
                // sound 4 and closes sockets only if one exists.
                if (powerOn) {
                    WalkieTalkieService.playSound(5);
                    if (serviceBound) {
                        service.startSockets();
                    }
                } else {
                    WalkieTalkieService.playSound(4);
                    if (WalkieTalkieService.socket != null) {
                        WalkieTalkieService.socketsOff();
                    }
                }
            }
        });
        findViewById(R.id.Main_Mute_Button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Static, so it holds one value for the whole process, not one per activity
                // instance.
                muted = !muted;
                v.setAlpha(muted ? 0.4f : 1f);
            }
        });
        findViewById(R.id.Main_Ptt_Button).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // CANCEL also releases, so a gesture taken over by a parent view still ends the
                // transmission.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startPtt();
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    releasePtt();
                }
                // Returning false leaves the event to the button's own touch handling as well.
                return false;
            }
        });

        Intent serviceIntent = new Intent(this, WalkieTalkieService.class);
        // From API 26 on, a service started in the foreground way must be started with
        // startForegroundService. Binding after starting keeps the service alive beyond this
        // activity's binding.
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(serviceIntent);
        } else {
            startService(serviceIntent);
        }
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

        // Members keep no ads: SubscriptionChecker removes the banner slot once it knows.
        billingClient = new com.android.billingclient.api.a_2(this, new PurchasesListener() {
            @Override
            public void onPurchases(List list) {
                billingClient.startConnection(new SubscriptionChecker(MainActivity.this));
            }
        });
        billingClient.startConnection(new SubscriptionChecker(this));
        // The interstitial is loaded only if MEM2 is false at startup; a later membership is
        // caught by the check in showInterstitial.
        if (!LicenseManager.getInstance(this).isMember()) {
            interstitial.InterstitialAdLoader.load(this, getString(R.string.ADMOB_INTERSTITIAL_AD_UNIT_ID), new interstitial.AdRequest(new interstitial.AdRequest.Builder()), new InterstitialAdCallback2(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityVisible = true;
        // getActiveNetworkInfo returns null with no active network, which gives connected false.
        NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        connected = network != null && network.isConnected();
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityVisible = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Timers are cancelled first so no onFinish or tick fires on a destroyed activity.
        // Unbinding is skipped when the binding never completed.
        rateTimer.cancel();
        progressTimer.cancel();
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
        WalkieTalkieService.mainActivity = null;
    }

    public void startPtt() {
        if (serviceBound) {
            service.startPtt();
        }
    }

    public void releasePtt() {
        if (serviceBound) {
            service.releasePtt();
        }
    }

    // The volume keys are PTT keys while MEM12 is on.
    public boolean isVolumeKey(int keyCode) {
        return (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
                && LicenseManager.getInstance(this).preferences.getBoolean("MEM12", true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isVolumeKey(keyCode)) {
            // A held key sends repeated key downs. Acting only on repeat count 0 starts PTT once
            // per press, and every repeat is still consumed.
            if (event.getRepeatCount() == 0) {
                startPtt();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true for the volume keys stops them reaching the default handling while they
        // act as PTT keys.
        if (isVolumeKey(keyCode)) {
            releasePtt();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 215 is the camera request of the QR code scan.
        if (requestCode == 215 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            runOnUiThread(new QrScannerDialog(this));
        }
    }

    public void showBanner(int size, int color, String direction, String text) {
        // Safe to call from the service thread; the Runnable carries the text, color, size and
        // direction to the status line.
        runOnUiThread(new StatusTextUpdater(this, text, color, size, direction));
    }

    public void showUserName(String userName) {
        // Font size 16, white, direction "left_to_right", text prefixed "User: ".
        showBanner(16, getResources().getColor(R.color.white), "left_to_right", "User: " + userName);
    }

    public void updateOnlineUsers(int onlineCount, boolean show) {
        runOnUiThread(new OnlineUsersUpdater(this, show, onlineCount));
    }

    public void joinNetwork(String networkToken) {
        // The progress dialog is posted before the request is sent. Service is used without a
        // serviceBound check, so this needs the binding to be done.
        runOnUiThread(new ProgressDialogTask(this, getString(R.string.CONNECTING_SERVER)));
        service.requestUserNetworkConnect(networkToken);
    }

    public void onNetworkConnectResponse(String networkToken, String networkName, boolean success) {
        joinByToken = false;
        isJoiningPublicNetwork = false;
        runOnUiThread(new TimerCancelTask(this));
        if (success) {
            // The last argument marks the network public when its token starts with "P". The
            // interstitial follows only a successful join.
            runOnUiThread(new NetworkLabelUpdater(this, true, networkName, checkNetworkToken(networkToken)));
            showInterstitial();
        } else {
            showToast(getString(R.string.NETWORK_JOIN_ERROR), Toast.LENGTH_LONG);
        }
    }

    // The interstitial loaded for non-members is shown once, after a network is joined.
    public void showInterstitial() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (interstitialAd != null && !LicenseManager.getInstance(MainActivity.this).isMember()) {
                    interstitialAd.show(MainActivity.this);
                }
            }
        });
    }

    public boolean isPublicNetwork(String networkToken) {
        // Same test as checkNetworkToken, offered as an instance method.
        return checkNetworkToken(networkToken);
    }

    public void showPublicNetworks(String[] tokens, String[] names, String[] sizes) {
        ArrayList<String> displayNames = new ArrayList<String>();
        ArrayList<String> descriptions = new ArrayList<String>();
        // names, sizes and tokens are parallel arrays indexed together, so sizes needs at least
        // names.length entries. For example, names {"A"} and sizes {"3"} give the row "A" with the
        // description "Users: 3".
        for (int i = 0; i < names.length; i++) {
            displayNames.add(names[i]);
            descriptions.add("Users: " + sizes[i]);
        }
        // Posted before the list dialog, so the pending progress handling runs first on the UI
        // thread.
        runOnUiThread(new TimerCancelTask(this));
        runOnUiThread(new PublicNetworksDialogTask(this, names, displayNames, descriptions, tokens));
    }

    public void showAlert(final String title, final String message, final String button) {
        runOnUiThread(new Runnable() {
            public void run() {
                // The button's listener does nothing, so the alert is only closed, with no
                // follow-up action.
                new AlertDialog.Builder(MainActivity.this).setTitle(title).setMessage(message)
                        .setPositiveButton(button, new NoOpDialogClickListener()).show();
            }
        });
    }

    public void showToast(final String text, final int duration) {
        // text and duration are final so the Runnable can capture them; the toast is created on
        // the UI thread.
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(MainActivity.this, text, duration).show();
            }
        });
    }

    public void shareText(String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        // A null chooser title lets the platform use its default wording.
        startActivity(Intent.createChooser(send, null));
    }

    public void saveNickname(String nickname) {
        // commit writes synchronously, so getNickname sees the new value right after this returns.
        LicenseManager.getInstance(this).preferences.edit().putString("MEM1", nickname).commit();
    }

    public void vibrate(int milliseconds) {
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(milliseconds);
    }

    public void playWarning(int milliseconds) {
        // Vibrates first, then plays sound 2.
        vibrate(milliseconds);
        WalkieTalkieService.playSound(2);
    }

    public void openRatePage() {
        try {
            // The market: scheme needs an installed store app; without one, startActivity throws
            // and a toast is shown instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            showToast(" unable to find market app", Toast.LENGTH_LONG);
        }
    }

    // The premium prompt's button starts the subscription purchase.
    public void onDialogConfirmed() {
        // Does nothing until product details have been filled in; then only the first product is
        // offered.
        if (productDetailsList != null && !productDetailsList.isEmpty()) {
            billingClient.launchBillingFlow(this, (ProductDetails) productDetailsList.get(0));
        }
    }
}
