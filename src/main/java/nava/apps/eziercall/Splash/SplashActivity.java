/*
 * Runs the start screen, which ends in MainActivity. It decides whether the user sees a privacy
 * dialog, goes to the permission request, or goes straight on, then requests consent information.
 * When the stored status calls for it, a consent form is shown, and after that an interstitial ad
 * is requested while a 10 second redirect timer leads to MainActivity. Window focus starts the
 * privacy check after a delay, granted permissions lead to the consent request, and the consent
 * listeners and ConsentDismissListener feed back into loadConsentForm and loadInterstitialAd. A
 * self-restarting short timer posts SignalIconUpdater to the UI thread about every 200 ms.
 */
package nava.apps.eziercall.Splash;

import a5.g0_2;
import a5.i0_2;
import a5.i_2;
import a5.j0_2;
import a5.j_2;
import a5.k_2;
import a5.l0_2;
import a5.l_2;
import a5.n0_2;
import a5.n_2;
import a5.o_2;
import a5.p_2;
import a5.q;
import a5.r_2;
import a5.s0_2;
import a5.t0_2;
import a5.v_2;
import a5.y0_2;
import a5.z0_2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import license.LicenseManager;

import n3.y2_2;

import nava.apps.eziercall.Main.MainActivity;
import nava.apps.eziercall.R;

import app.ads.m0_2;

import splash.AcceptConsentListener;
import splash.FinishOnCancelListener;
import splash.FinishOnClickListener;
import splash.InterstitialLoadCallback;
import splash.PrivacyPolicyClickListener;
import splash.SignalIconUpdater;
import splash.SplashCallback;
import splash.SplashDelegate;


public class SplashActivity extends Activity {

    /**
     * Log tag shared by this activity, the inner consent listener and ConsentDismissListener.
     */
    public final String rttag = "Splash Activity";
    /**
     * Counter advanced by pollTimer; it runs 1, 2, 3, 4, 5, 0 and round again, because reaching 6
     * resets it to 0.
     */
    public int tickCount = 0;

    /**
     * Set by the first delayed focus task that passes its checks, so later focus gains in the same
     * activity instance neither show the privacy dialog again nor repeat the permission request.
     */
    public boolean privacyDialogShown = false;
    /**
     * Copied from LicenseManager.isMember() in onCreate; when true, requestConsentInfoUpdate skips
     * the consent request and opens MainActivity directly.
     */
    public boolean returningUser = false;
    /**
     * Created in the initializer block, started in onCreate, and cancelled and set to null by
     * openMainActivity, which is why onDestroy checks it for null.
     */
    public CountDownTimer pollTimer;
    public ImageView loadingImage;
    /**
     * Guards loadInterstitialAd: form load failure, consent not required, consent obtained and a
     * failed show can each call it, but only the first call loads an ad and starts redirectTimer.
     */
    public boolean adRequested;
    public interstitial.InterstitialAdLoader interstitialAd;
    /**
     * Assigned in requestConsentInfoUpdate; the consent listeners read the stored consent_status
     * through it, so they depend on that method having run first.
     */
    public t0_2 consentManager;
    /**
     * Final, so it must be assigned in the instance initializer block; only loadInterstitialAd
     * starts it.
     */
    public final CountDownTimer redirectTimer;

    /*
     * =======================================
     * User Defined Functions
     * =======================================
     */

    public void openMainActivity() {
        // The ad's callbacks can still arrive after the user has left the splash.
        if (isFinishing()) return;
        // Mark MEM4 so the Privacy Policy is not shown again.
        LicenseManager.getInstance(this).preferences.edit().putInt("MEM4", 1).apply();

        Intent openMainActivity = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(openMainActivity);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Cancelling and dropping pollTimer stops the SignalIconUpdater loop; onDestroy then sees
        // null and skips its own cancel.
        pollTimer.cancel();
        pollTimer = null;
        finish();
    }

    // Builds the consent form and loads it into its WebView
    public void loadConsentForm() {
        // Both callbacks are built first because the no-form path below reports failure through
        // failureListener at once, before any form exists.
        ConsentFormLoadSuccessListener successListener = new ConsentFormLoadSuccessListener();
        UserMessagingPlatform.OnConsentFormLoadFailureListener failureListener = new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
            @Override
            public void onConsentFormLoadFailure(FormError error) {
                Log.i(rttag, "GDPR form load err: " + error.getMessage());
                loadInterstitialAd();
            }
        };

        n_2 consentInformation = n0_2.a(this).c();

        // The thread check comes after consentInformation is fetched; a call from a background
        // thread throws before any form data is read.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }

        o_2 formData = consentInformation.b.get();
        // With no form data the failure listener runs immediately, so the splash goes on to the
        // interstitial ad without showing a form.
        if (formData == null) {
            failureListener.onConsentFormLoadFailure(new s0_2("No available form can be built.", 3).a());
        } else {
            // The builder from consentInformation.a receives the form data, and its component
            // supplies the parts wired into the providers below; formFactory is then installed
            // into formProvider, which builds the form.
            m0_2 formBuilder = consentInformation.a.b_4();
            formBuilder.r = formData;
            a5.f_2 component = (a5.f_2) formBuilder.q_2;
            a5.m0_2 settingsProvider = j0_2.a(new a5.e_2(component.c));
            l0_2 formDataProvider = new l0_2<>(formData);
            i0_2 formProvider = new i0_2<>();
            v_2 setupProvider = new v_2(component.c, settingsProvider, component.g, component.h, formProvider, component.d);
            r_2 webViewProvider = new r_2(settingsProvider, setupProvider);
            a5.m0_2 formFactory = j0_2.a(new l_2(component.c, component.e, settingsProvider, component.d, formDataProvider, webViewProvider));
            // formProvider is freshly created and must not already hold a factory; assigning one
            // twice throws.
            if (formProvider.p != null) {
                throw new IllegalStateException();
            }
            formProvider.p = formFactory;
            k_2 form = (k_2) formProvider.b_4();
            // form.e is cast to r_2 and its product becomes form.g, the view later placed in the
            // consent dialog.
            q webView = ((r_2) form.e).b_4();
            form.g = webView;
            // The WebView gets a transparent background and JavaScript before any HTML is loaded,
            // and the success and failure pair is stored on the form before loading starts.
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new p_2(webView));
            form.i.set(new j_2(successListener, failureListener));
            // Loads the form's HTML against its base URL as UTF-8 text, then posts a task holding
            // the form with a 10000 ms delay.
            form.g.loadDataWithBaseURL(form.d.a, form.d.b, "text/html", "UTF-8", null);
            g0_2.a.postDelayed(new y2_2(1, form), 10000L);
        }
    }

    // Shows the loaded consent form when consent is required
    public final class ConsentFormLoadSuccessListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {

        /**
         * Lets ConsentDismissListener reach the outer activity's fields and methods.
         */
        public SplashActivity getActivity() {
            return SplashActivity.this;
        }

        @Override
        public void onConsentFormLoadSuccess(k_2 form) {
            // Only a stored consent_status of 2 shows the form; any other value, including a
            // missing key read as 0, counts as not required and goes to the ad request.
            if (consentManager.a.b.getInt("consent_status", 0) == 2) {
                ConsentDismissListener dismissListener = new ConsentDismissListener(this);
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    throw new IllegalStateException("Method must be call on main thread.");
                }
                s0_2 error;
                // form.h can flip from false to true only once, so a second show on the same form
                // builds an error instead of opening a second dialog.
                if (!form.h.compareAndSet(false, true)) {
                    error = new s0_2("ConsentForm#show can only be invoked once.", 3);
                } else {
                    // Lifecycle callbacks are registered on form.a and also kept in form.k, and
                    // form.b.a is pointed at this activity before the dialog is built.
                    i_2 lifecycleCallbacks = new i_2(form, SplashActivity.this);
                    form.a.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                    form.k.set(lifecycleCallbacks);
                    form.b.a = SplashActivity.this;
                    Dialog dialog = new Dialog(SplashActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
                    dialog.setContentView(form.g);
                    // Not cancelable, so the back key cannot close it; the dismiss listener goes
                    // into form.j before the dialog is shown.
                    dialog.setCancelable(false);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // The form covers the whole screen.
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        form.j.set(dismissListener);
                        dialog.show();
                        form.f = dialog;
                        form.g.a("UMP_messagePresented", "");
                        // Returning right after showing means the error path below runs only for a
                        // repeated show or a null window.
                        return;
                    }
                    error = new s0_2("Activity with null windows is passed in.", 3);
                }
                // On either error the dismiss listener is called directly, so the flow continues
                // as if the form had closed: a status check, possibly the ad request, then a new
                // loadConsentForm.
                error.a();
                dismissListener.onConsentFormDismissed();
            } else {
                Log.i(rttag, "GDPR form not required");
                loadInterstitialAd();
            }
        }
    }

    /**
     * The first call builds an empty request, loads the interstitial with an
     * InterstitialLoadCallback and starts the 10 s redirect timer; the timer then opens
     * MainActivity unless the activity is already finishing.
     */
    public void loadInterstitialAd() {
        if (!adRequested) {
            Log.i(rttag, "Interstitial Ads Load request");
            interstitial.AdRequest.Builder builder = new interstitial.AdRequest.Builder();
            final interstitial.AdRequest request = new interstitial.AdRequest(builder);

            // Load Ads for Interstitial Ad Units from Admob
            interstitial.InterstitialAdLoader.load(SplashActivity.this, getString(R.string.ADMOB_INTERSTITIAL_AD_UNIT_ID), request, new InterstitialLoadCallback(this));

            redirectTimer.start();

            // Ensures the Ad Request is sent only once.
            adRequested = true;
        }
    }

    /**
     * Returning users go straight to MainActivity. Others get a request with
     * tagForUnderAgeOfConsent false, run on requestHandler.c with SplashDelegate and
     * SplashCallback; consentManager is set first because the consent listeners read it later.
     */
    public void requestConsentInfoUpdate() {

        // Check if the user is a returning user
        if (returningUser) {
            openMainActivity();
        }


        // Requesting Consent Information From Google
        else {
            ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder();
            builder.tagForUnderAgeOfConsent = false;
            ConsentRequestParameters params = new ConsentRequestParameters(builder);
            consentManager = n0_2.a(this).b();
            SplashDelegate success = new SplashDelegate(this);
            SplashCallback failure = new SplashCallback(this);
            z0_2 requestHandler = consentManager.b;
            requestHandler.c.execute(new y0_2(requestHandler, this, params, success, failure));
        }


    }

    /**
     * On API 33 and above, RECORD_AUDIO and POST_NOTIFICATIONS are both needed, and below it only
     * RECORD_AUDIO. If one is missing the request goes out with code 0 and the method returns,
     * leaving onRequestPermissionsResult to continue; otherwise it goes straight to
     * requestConsentInfoUpdate.
     */
    public void requestPermissionsIfNeeded(){
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO", "android.permission.POST_NOTIFICATIONS"}, 0);
                return;
            }
        } else if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, 0);
            return;
        }
        requestConsentInfoUpdate();
    }

    /*
     ##########################################
                Overridden Functions
     ##########################################
     */


    /*
     * =======================================
     * Life Cycle START
     * =======================================
     */

    {

        // Instance initializer: it runs before any constructor body, which redirectTimer needs
        // because it is final. Neither timer is started here.
        adRequested = false;

        // onTick is empty, so only onFinish matters; it restarts the same timer, giving a loop
        // that repeats roughly every 200 ms until it is cancelled.
        pollTimer = new CountDownTimer(200, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                pollTimer.start();
                tickCount++;
                // Keeps tickCount within 0 to 5: an increment to 6 wraps it back to 0.
                if(tickCount>5){
                    tickCount=0;
                }
                // Each cycle hands this activity to a new SignalIconUpdater run on the UI thread.
                runOnUiThread(new SignalIconUpdater(SplashActivity.this));
            }
        };




        // Timer for Redirecting
        redirectTimer = new CountDownTimer(10000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Do nothing.
            }

            // openMainActivity returns early when the activity is finishing, so this does nothing
            // if the splash was already left.
            public void onFinish() {
                // Redirect to The MainActivity.java
                openMainActivity();
            }
        };
    }
    // onCreate Runs only Once when the Activity is Created.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        loadingImage = findViewById(R.id.Splash_Loading_Image);
        TextView loadingText = findViewById(R.id.Splash_Loading_Text);
        // Non-members who already have MEM4 set go to the permission request now; everyone else
        // waits for the delayed check in onWindowFocusChanged.
        returningUser = LicenseManager.getInstance(SplashActivity.this).isMember();
        // Requesting Permissions if MEM4 has been set
        if (!returningUser) {
            boolean isAgreed = LicenseManager.getInstance(this).preferences.getInt("MEM4", 0)!=0;
            if(isAgreed)
                requestPermissionsIfNeeded();
        }
        // The poll loop starts on every creation, whichever path follows.
        pollTimer.start();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the splash, by back or exit, stops the poll and the redirect.
        if (pollTimer != null) pollTimer.cancel();
        redirectTimer.cancel();
    }

    /*
     * =======================================
     * Life Cycle END
     * =======================================
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, so the delayed tasks rely on privacyDialogShown to act only
        // once. The delay is 500 ms when a service with that class name is among the running
        // services, and 2000 ms otherwise.
        if (hasFocus) {
            // Checking if WalkieTalkieService is Running in the background
            ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            boolean isWalkieTalkieServiceRunning = false;
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if ("nava.apps.eziercall.Main.WalkieTalkieService".equals(service.service.getClassName())) {
                    isWalkieTalkieServiceRunning = true;
                    break;
                }
            }

            if (isWalkieTalkieServiceRunning) {
                // WalkieTalkieService is running, schedule with 500ms delay
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Checking if returing user is a member
                        if (returningUser || LicenseManager.getInstance(SplashActivity.this).preferences.getInt("MEM4", 0) == 0) {
                            if (!privacyDialogShown && !isFinishing()) {
                                privacyDialogShown = true;
                                // Redirecting new members to Privacy Policy Page
                                if (LicenseManager.getInstance(SplashActivity.this).preferences.getInt("MEM4", 0) == 0) {
                                    // Privacy Policy Dialog
                                    final Dialog dialog = new Dialog(SplashActivity.this);
                                    // Reached only without MEM4, since a returning user with MEM4
                                    // falls to the else and requests permissions; the dialog has
                                    // no title bar and cannot be cancelled.
                                    LayoutInflater inflate = getLayoutInflater();
                                    View popupView = inflate.inflate(R.layout.activity_privacy_policy, null);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(popupView);
                                    final String dialogTitle = (String) getResources().getText(R.string.PRIVACY_POLICY_MENU_TITLE);
                                    dialog.setTitle(dialogTitle);
                                    dialog.setCancelable(false);
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.show();

                                    // Button Objects
                                    final Button acceptButton = (Button) popupView.findViewById(R.id.Privacy_Policy_Accept_Button);
                                    Button denyButton = (Button) popupView.findViewById(R.id.Privacy_Policy_Deny_Button);
                                    final TextView privacy_policy_text_view = (TextView) popupView.findViewById(R.id.Privacy_Policy_Text);
                                    String privacypolicy = getString(R.string.PRIVACY_POLICY_TEXT);
                                    // Removing spaces that follow a line break
                                    String prt = "";
                                    for (int i = 0; i < privacypolicy.length(); i++) {
                                        char ch = privacypolicy.charAt(i);
                                        // Compares with the previous character of the source, not
                                        // of the output, so only the first space after each line
                                        // break is dropped: "a\n  b" becomes "a\n b".
                                        if (ch == ' ' && privacypolicy.charAt(i - 1) == '\n') {
                                            continue;
                                        }
                                        prt += ch;
                                    }
                                    privacy_policy_text_view.setText(prt);
                                    // AcceptConsentListener receives the dialog as well as the
                                    // activity, while PrivacyPolicyClickListener receives only the
                                    // activity.
                                    acceptButton.setOnClickListener(new AcceptConsentListener(SplashActivity.this, dialog));
                                    denyButton.setOnClickListener(new PrivacyPolicyClickListener(SplashActivity.this));
                                } else
                                    // Obtain Following User Consent
                                    requestPermissionsIfNeeded();
                            }
                        }

                    }
                }, 500);
            } else {
                // WalkieTalkieService is not running, schedule with 2000ms delay
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Checking if returing user is a member
                        if (returningUser || LicenseManager.getInstance(SplashActivity.this).preferences.getInt("MEM4", 0) == 0) {
                            if (!privacyDialogShown && !isFinishing()) {
                                privacyDialogShown = true;

                                // Redirecting new members to Privacy Policy Page
                                if (LicenseManager.getInstance(SplashActivity.this).preferences.getInt("MEM4", 0) == 0) {
                                    // Privacy Policy Dialog
                                    final Dialog dialog = new Dialog(SplashActivity.this);
                                    LayoutInflater inflate = getLayoutInflater();
                                    View popupView = inflate.inflate(R.layout.activity_privacy_policy, null);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(popupView);
                                    final String dialogTitle = (String) getResources().getText(R.string.PRIVACY_POLICY_MENU_TITLE);
                                    dialog.setTitle(dialogTitle);
                                    dialog.setCancelable(false);
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.show();

                                    // Button Objects
                                    final Button acceptButton = (Button) popupView.findViewById(R.id.Privacy_Policy_Accept_Button);
                                    Button denyButton = (Button) popupView.findViewById(R.id.Privacy_Policy_Deny_Button);
                                    final TextView privacy_policy_text_view = (TextView) popupView.findViewById(R.id.Privacy_Policy_Text);
                                    String privacypolicy = getString(R.string.PRIVACY_POLICY_TEXT);
                                    // Removing spaces that follow a line break
                                    String prt = "";
                                    for (int i = 0; i < privacypolicy.length(); i++) {
                                        char ch = privacypolicy.charAt(i);
                                        if (ch == ' ' && privacypolicy.charAt(i - 1) == '\n') {
                                            continue;
                                        }
                                        prt += ch;
                                    }
                                    privacy_policy_text_view.setText(prt);
                                    acceptButton.setOnClickListener(new AcceptConsentListener(SplashActivity.this, dialog));
                                    denyButton.setOnClickListener(new PrivacyPolicyClickListener(SplashActivity.this));
                                } else
                                    // Obtain Following User Consent
                                    requestPermissionsIfNeeded();
                            }
                        }

                    }
                }, 2000);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both permission requests use code 0; an empty result array is ignored.
        if (requestCode == 0 && grantResults.length > 0) {
            boolean allPermissionsGranted;

            // 0 is PackageManager.PERMISSION_GRANTED. On API 33 and above the first two results
            // must both be granted, and below it only the first.
            if (Build.VERSION.SDK_INT >= 33) {
                allPermissionsGranted = grantResults[0] == 0 && grantResults[1] == 0;
            } else {
                allPermissionsGranted = grantResults[0] == 0;
            }

            if (allPermissionsGranted) {
                requestConsentInfoUpdate();
            } else {

                // Error occurred! Shouldn't allow the user to proceed
                String dismissText = "Exit";
                String errortext = getString(R.string.PERMISSION_ERROR);
                // Any denial stops the flow here with neither the consent request nor MainActivity
                // following; the Exit button and cancel both get listeners built with this
                // activity.
                AlertDialog permissionNotGrantedPopup = new AlertDialog.Builder(SplashActivity.this)
                        .setMessage(errortext)
                        .setPositiveButton(dismissText, new FinishOnClickListener(SplashActivity.this))
                        .setOnCancelListener(new FinishOnCancelListener(SplashActivity.this))
                        .show();
            }
        }
    }

}
