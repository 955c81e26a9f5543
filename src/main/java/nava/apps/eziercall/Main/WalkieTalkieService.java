/*
 * Runs as a foreground Android service that keeps one Socket.IO connection to a push-to-talk
 * server, starts an AudioRecorder while PTT is held, and plays incoming audio through a
 * PlaybackTrack. startSockets builds the socket and registers the listeners. The connect,
 * authentication and server-connected replies set socketAuthenticated and serverConnected, and a
 * network-connect reply sets networkConnected; these three static flags gate the outgoing emits.
 * Pressing PTT drives a group of CountDownTimers that cap hold time, delay the end of a hold and
 * delay stopping the recorder. Incoming ptt-audio restarts audioPlaybackTimer, which marks the end
 * of a burst. Static fields are shared with the listener classes and the activity.
 */
package nava.apps.eziercall.Main;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import io.socket.client.IO;
import io.socket.client.Manager;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.transports.WebSocket;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.TokenFetchTask;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import org.json.JSONObject;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Locale;

import app.audio.AudioRecorder;
import app.audio.PlaybackTrack;

import app.dialogs.NetworkInfoDialog;
import app.dialogs.NetworkLabelUpdater;
import app.dialogs.TalkerLabelUpdater;
import app.dialogs.TimerCancelTask;
import app.dialogs.PttHoldAlert;
import app.dialogs.ShowPanelTask;
import app.dialogs.ShowBannerTask;
import app.dialogs.ShowFooterTask;
import app.dialogs.WalkieTalkieServiceCallback;
import app.dialogs.ServiceListener;
import app.dialogs.NetworkModeDialog;
import app.dialogs.ProfileDialog;
import app.dialogs.PttViewUpdater;

import license.LicenseManager;

import nava.apps.eziercall.R;

public class WalkieTalkieService extends Service {
    public static Socket socket;
    /**
     * disconnectListener and socketsOff clear the three connection flags together.
     * connectionStopped is set only by stopConnectionListener and blocks startSockets and timeout
     * reconnects; nothing in this class sets it back to false. receivingAudio is true from the
     * first played packet until audioPlaybackTimer finishes, and while it is true startPtt refuses
     * to transmit.
     */
    public static boolean socketAuthenticated, serverConnected, networkConnected, killRequested, connectionStopped, receivingAudio, pttPressed, serverFlag;
    public static String phoneType = "", phoneId = "", signature = "", installer = "";
    /**
     * pttBlockTime starts at 10 and is replaced by server-connected; here it is only passed to
     * PttHoldAlert. sampleRate is loaded from MEM8 in onCreate and sizes each new AudioRecorder.
     */
    public static int sampleRate, pttBlockTime = 10, pttIndicator;
    /**
     * Set from outside this class. Every use casts it to MainActivity inside a try, so a null or
     * different listener just skips that UI step.
     */
    public static ServiceListener mainActivity;
    public static AudioRecorder audioRecorder;
    /**
     * Maps sound numbers 0..5 to SoundPool sample ids loaded in onCreate, while streamIds keeps
     * the last stream id played for each number and has 20 slots.
     */
    public static HashMap<Integer, Integer> soundIds;
    public static SoundPool soundPool;
    public static final int[] streamIds = new int[20];
    public NotificationManagerCompat notificationManagerCompat;
    public PlaybackTrack audioPlayer;
    /**
     * pttHoldLimit and pttReleaseDelay come from server-connected and stay 0 until it arrives.
     * pttHoldCount counts elapsed seconds of the current hold, and pttHolding is true from the
     * start of a hold until pttReleaseTimer ends it.
     */
    public int pttHoldLimit = 0;
    public int pttReleaseDelay = 0;
    public int pttHoldCount = 0;
    public boolean pttHolding = false;
    /**
     * True from startPtt until stopAudioRecorder. A press that arrives during the 300 ms
     * pttStopTimer still sees it true and keeps the running recorder.
     */
    public boolean recording = false;
    /**
     * Returned by onBind, so a bound client reaches this instance through getService.
     */
    public final LocalBinder binder = new LocalBinder();
    /**
     * On each socket connect, sends the credential object as an authentication event when power is
     * on, then starts the 6 second connectTimeoutTimer. serverConnectedListener cancels that
     * timer; if no reply arrives in time, the timer forces a reconnect.
     */
    public final Emitter.Listener connectListener = new Emitter.Listener() {
        @Override
        public final void call(Object... args) {
            Log.i("Walkie Talkie Service", "Socket Connected");
            JSONObject credentials = new JSONObject();
            try {
                credentials.put("YOUR_SOCKET_USER", "user");
                credentials.put("YOUR_SOCKET_PASSWORD", "pass");
            } catch (Exception ignored) {
            }
            // With power off nothing is emitted, but the timer below still starts; its onFinish
            // checks power again before reconnecting.
            if (LicenseManager.getInstance(WalkieTalkieService.this).isPowerOn()) {
                WalkieTalkieService.socket.emit("authentication", credentials);
            }
            WalkieTalkieService.this.connectTimeoutTimer.start();
        }
    };
    /**
     * On authentication, marks the socket authenticated and, with power on, sends
     * user-connect-request. Its positional arguments include the stored network name MEM6 and the
     * rotated messaging token MEM17 saved in onCreate.
     */
    public final Emitter.Listener authenticatedListener = new Emitter.Listener() {
        @Override
        public final void call(Object... args) {
            Log.i("Walkie Talkie Service", "Socket Authenticated");
            WalkieTalkieService.socketAuthenticated = true;
            Context context = WalkieTalkieService.this;
            if (LicenseManager.getInstance(context).isPowerOn()) {
                if (WalkieTalkieService.socketAuthenticated) {
                    WalkieTalkieService.socket.emit("user-connect-request", "TEST_GOOGLE_ID", WalkieTalkieService.phoneId, LicenseManager.getInstance(context).getNickname(), WalkieTalkieService.phoneType, Build.MODEL, 68, Build.VERSION.SDK_INT, WalkieTalkieService.installer, WalkieTalkieService.signature, context.getPackageName(), LicenseManager.getInstance(context).getUserInfo(), LicenseManager.getInstance(context).getAccountInfo(), LicenseManager.getInstance(context).preferences.getString("MEM6", ""), Locale.getDefault().getLanguage(), LicenseManager.getInstance(context).preferences.getString("MEM17", ""));
                }
            }
        }
    };
    /**
     * On disconnect, clears all three connection flags so the gated emits stop until a new connect
     * cycle completes, and shows the connecting-to-server banner again.
     */
    public final Emitter.Listener disconnectListener = new Emitter.Listener() {
        @Override
        public final void call(Object... args) {
            Context context = WalkieTalkieService.this;
            Log.i("Walkie Talkie Service", "Socket DisConnected");
            WalkieTalkieService.socketAuthenticated = false;
            WalkieTalkieService.serverConnected = false;
            WalkieTalkieService.networkConnected = false;
            try {
                ((MainActivity) WalkieTalkieService.mainActivity).showBanner(16, context.getResources().getColor(R.color.white), "left_to_right", context.getResources().getString(R.string.CONNECTING_SERVER));
            } catch (Exception ignored) {
            }
        }
    };
    /**
     * Handles the server-connected reply. args[0] is the result, args[2..6] hold hold limit, block
     * time, release delay, server setting and sample rate, args[9] asks for a network, args[10] is
     * the user name and args[11] a flag. These settings are applied only when args[0] is true.
     */
    public final Emitter.Listener serverConnectedListener = new Emitter.Listener() {
        @Override
        public final void call(Object... args) {
            boolean connected = (Boolean) args[0];
            Log.i("Walkie Talkie Service", "Server Connected: " + connected);
            WalkieTalkieService walkieTalkieService = WalkieTalkieService.this;
            if (connected) {
                ((Integer) args[1]).intValue();
                walkieTalkieService.pttHoldLimit = (Integer) args[2];
                WalkieTalkieService.pttBlockTime = (Integer) args[3];
                walkieTalkieService.pttReleaseDelay = (Integer) args[4];
                int serverSetting = (Integer) args[5];
                int newSampleRate = (Integer) args[6];
                boolean askForNetwork = (Boolean) args[9];
                String userName = (String) args[10];
                WalkieTalkieService.serverFlag = (Boolean) args[11];
                WalkieTalkieService.serverConnected = true;
                // A true askForNetwork opens NetworkModeDialog, and an empty user name opens
                // ProfileDialog instead of showing the name.
                if (askForNetwork) {
                    try {
                        MainActivity activity = (MainActivity) WalkieTalkieService.mainActivity;
                        activity.getClass();
                        Log.i("MainActivity", "Asked for network");
                        activity.runOnUiThread(new NetworkModeDialog(activity, false));
                    } catch (Exception ignored) {
                    }
                }
                if (userName.equals("")) {
                    try {
                        MainActivity activity = (MainActivity) WalkieTalkieService.mainActivity;
                        activity.getClass();
                        Log.i("MainActivity", "Asked for profile menu");
                        activity.runOnUiThread(new ProfileDialog(activity, false));
                    } catch (Exception ignored) {
                    }
                } else {
                    try {
                        ((MainActivity) WalkieTalkieService.mainActivity).showUserName(userName);
                    } catch (Exception ignored) {
                    }
                }
                try {
                    MainActivity.serverSetting = serverSetting;
                } catch (Exception ignored) {
                }
                // When the server's rate differs, it is saved in MEM8 and the player is rebuilt.
                // The new PlaybackTrack reads MEM8 back and so gets the rate just committed: a
                // stored 11025 and a reply of 16000 give MEM8 = 16000 and a fresh track at 16000.
                // The recorder picks up the new rate at its next creation.
                if (newSampleRate != WalkieTalkieService.sampleRate) {
                    WalkieTalkieService.sampleRate = newSampleRate;
                    LicenseManager settings = LicenseManager.getInstance(walkieTalkieService);
                    int rate = WalkieTalkieService.sampleRate;
                    SharedPreferences.Editor edit = settings.preferences.edit();
                    edit.putInt("MEM8", rate);
                    edit.commit();
                    walkieTalkieService.stopAudioPlayer();
                    Log.i("Walkie Talkie Service", "Audio Player Started");
                    walkieTalkieService.audioPlayer = new PlaybackTrack(LicenseManager.getInstance(walkieTalkieService).preferences.getInt("MEM8", 11025));
                }
            }
            // The timeout is cancelled whether args[0] was true or false, so any reply stops the
            // automatic reconnect.
            CountDownTimer countDownTimer = walkieTalkieService.connectTimeoutTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    };
    /**
     * Handles a network-token-response. It first removes itself, so it serves one response per
     * request, and requestNetworkToken registers it again each time. args[0] is success, args[3]
     * the network name and args[4] the token.
     */
    public final Emitter.Listener networkTokenListener = new Emitter.Listener() {
        @Override
        public final void call(Object... args) {
            WalkieTalkieService.socket.off("network-token-response");
            boolean success = (Boolean) args[0];
            String networkName = (String) args[3];
            String networkToken = (String) args[4];
            if (success) {
                Log.i("Walkie Talkie Service", "Server Network:" + networkName + ", " + networkToken);
                try {
                    MainActivity activity = (MainActivity) WalkieTalkieService.mainActivity;
                    activity.getClass();
                    Log.i("MainActivity", "Network Token Received:" + networkToken);
                    // On the UI thread, the pending timer is cancelled, the network info dialog is
                    // shown, and then the network label is updated with the result of
                    // MainActivity.checkNetworkToken.
                    activity.runOnUiThread(new TimerCancelTask(activity));
                    activity.runOnUiThread(new NetworkInfoDialog(activity, networkToken, networkName));
                    boolean tokenValid = MainActivity.checkNetworkToken(networkToken);
                    Log.i("MainActivity", "Recorder error");
                    activity.runOnUiThread(new NetworkLabelUpdater(activity, true, networkName, tokenValid));
                } catch (Exception ignored) {
                }
                WalkieTalkieService walkieTalkieService = WalkieTalkieService.this;
                // The token and name are saved to MEM5 and MEM6 only on success; MEM6 is what
                // authenticatedListener sends on the next connect.
                SharedPreferences.Editor edit = LicenseManager.getInstance(walkieTalkieService).preferences.edit();
                edit.putString("MEM5", networkToken);
                edit.commit();
                SharedPreferences.Editor edit2 = LicenseManager.getInstance(walkieTalkieService).preferences.edit();
                edit2.putString("MEM6", networkName);
                edit2.commit();
            }
        }
    };
    public final OnlineUsersCountListener onlineUsersCountListener = new OnlineUsersCountListener();
    /**
     * A true stop sets connectionStopped and tears the socket down through socketsOff. Timeout
     * reconnects and startSockets then do nothing until connectionStopped is cleared.
     */
    public final Emitter.Listener stopConnectionListener = new Emitter.Listener() {
        @Override
        public final void call(Object... args) {
            boolean stop = (Boolean) args[0];
            Log.i("Walkie Talkie Service", "Stop Connection Received: " + stop);
            if (stop) {
                WalkieTalkieService.connectionStopped = true;
                WalkieTalkieService.socketsOff();
            }
        }
    };
    /**
     * On a successful network-connect-response, marks the network connected, saves token and name
     * as networkTokenListener does, and replaces the player with a fresh one at the MEM8 rate. On
     * failure networkConnected is left as it was. The activity is told either way, with an empty
     * name on failure.
     */
    public final Emitter.Listener networkConnectResponseListener = new Emitter.Listener() {
        @Override
        public final void call(Object... args) {
            boolean connected = (Boolean) args[0];
            String networkName = (String) args[3];
            String networkToken = (String) args[4];
            Log.i("Walkie Talkie Service", "Network Connection Response: " + connected);
            if (connected) {
                WalkieTalkieService.networkConnected = true;
                WalkieTalkieService walkieTalkieService = WalkieTalkieService.this;
                SharedPreferences.Editor edit = LicenseManager.getInstance(walkieTalkieService).preferences.edit();
                edit.putString("MEM5", networkToken);
                edit.commit();
                SharedPreferences.Editor edit2 = LicenseManager.getInstance(walkieTalkieService).preferences.edit();
                edit2.putString("MEM6", networkName);
                edit2.commit();
                walkieTalkieService.stopAudioPlayer();
                Log.i("Walkie Talkie Service", "Audio Player Started");
                walkieTalkieService.audioPlayer = new PlaybackTrack(LicenseManager.getInstance(walkieTalkieService).preferences.getInt("MEM8", 11025));
            }
            try {
                MainActivity activity = (MainActivity) WalkieTalkieService.mainActivity;
                boolean success = connected;
                if (!connected) {
                    networkName = "";
                }
                activity.onNetworkConnectResponse(networkToken, networkName, success);
            } catch (Exception ignored) {
            }
        }
    };
    public final BannerListener bannerListener = new BannerListener();
    public final PopupListener popupListener = new PopupListener();
    /**
     * Handles one incoming audio packet. args[0] must be true, args[2] and args[3] are talker id
     * and name, and args[4] must be a byte array, or the packet is dropped with no label, timer or
     * playback. Vibration and the talker notification run only on the first packet of a burst,
     * while receivingAudio is still false.
     */
    public final Emitter.Listener pttAudioListener = new Emitter.Listener() {
        @Override
        public final void call(Object... args) {
            if ((Boolean) args[0]) {
                String talkerId = (String) args[2];
                String talkerName = (String) args[3];
                Log.i("Walkie Talkie Service", "Ptt Received: " + talkerId + " , " + talkerName);
                Object audio = args[4];
                if (!(audio instanceof byte[])) {
                    return;
                }
                byte[] audioData = (byte[]) audio;
                boolean alreadyReceiving = WalkieTalkieService.receivingAudio;
                WalkieTalkieService walkieTalkieService = WalkieTalkieService.this;
                if (!alreadyReceiving) {
                    AudioManager audioManager = (AudioManager) walkieTalkieService.getSystemService("audio");
                    // Vibrate instead when the media volume is below one tenth
                    if (((int) (((float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) / (((float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) / 10.0f))) < 1 && LicenseManager.getInstance(walkieTalkieService).preferences.getBoolean("MEM14", true)) {
                        try {
                            ((Vibrator) walkieTalkieService.getSystemService("vibrator")).vibrate(100);
                        } catch (Exception ignored) {
                        }
                    }
                    // MEM13, default true, controls whether the talker notification is posted.
                    if (LicenseManager.getInstance(walkieTalkieService).preferences.getBoolean("MEM13", true)) {
                        Intent intent = new Intent(walkieTalkieService, MainActivity.class);
                        intent.addCategory("android.intent.category.LAUNCHER");
                        intent.setAction("android.intent.action.MAIN");
                        // A new task is needed to start an activity from a service.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Request code 0 with FLAG_UPDATE_CURRENT makes each burst reuse and
                        // refresh the same pending intent; FLAG_IMMUTABLE stops its receiver from
                        // altering the intent.
                        PendingIntent activity = PendingIntent.getActivity(walkieTalkieService, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        if (Build.VERSION.SDK_INT >= 26) {
                            // Id 102 is shared with the cancel in audioPlaybackTimer, so the talker
                            // alert disappears when the burst ends.
                            NotificationChannel notificationChannel = new NotificationChannel("my_channel_01", "channel_1", NotificationManager.IMPORTANCE_LOW);
                            NotificationManager notificationManager = (NotificationManager) walkieTalkieService.getSystemService("notification");
                            // Creating a channel whose id already exists is allowed, so repeating
                            // this on every burst keeps one channel.
                            notificationManager.createNotificationChannel(notificationChannel);
                            NotificationCompat.Builder builder = new NotificationCompat.Builder(walkieTalkieService, "my_channel_01");
                            builder.setContentTitle(talkerName + " " + walkieTalkieService.getResources().getString(R.string.IS_TALKING));
                            builder.setContentText("");
                            builder.mNotification.icon = R.mipmap.ic_launcher_round;
                            builder.mContentIntent = activity;
                            builder.mColor = Color.RED;
                            builder.setFlag(Notification.FLAG_ONGOING_EVENT, false);
                            builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                            builder.setSound(defaultUri);
                            builder.mShowWhen = true;
                            builder.mNotification.vibrate = new long[]{100, 100, 100, 100};
                            builder.mPriority = 0;
                            notificationManager.notify(102, builder.build());
                        } else {
                            // Below API 26 there are no notification channels, so the channel id
                            // given here has no effect on delivery.
                            NotificationCompat.Builder builder = new NotificationCompat.Builder(walkieTalkieService, "miscellaneous");
                            builder.mNotification.icon = R.mipmap.ic_launcher_round;
                            builder.setContentTitle(talkerName + " " + walkieTalkieService.getResources().getString(R.string.IS_TALKING));
                            builder.setContentText("");
                            builder.mContentIntent = activity;
                            builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                            builder.mColor = Color.RED;
                            builder.setFlag(Notification.FLAG_ONGOING_EVENT, false);
                            builder.setSound(defaultUri);
                            builder.mShowWhen = true;
                            builder.mNotification.vibrate = new long[]{100, 100, 100, 100};
                            builder.mPriority = 0;
                            walkieTalkieService.notificationManagerCompat = new NotificationManagerCompat(walkieTalkieService);
                            Notification notification = builder.build();
                            NotificationManagerCompat managerCompat = walkieTalkieService.notificationManagerCompat;
                            BaseBundle extras = notification.extras;
                            // If the notification's extras ask for the side channel, a notify task
                            // goes to the shared SideChannelManager's handler and the system copy
                            // of id 102 is cancelled; otherwise it is posted directly under id
                            // 102.
                            boolean useSideChannel = extras != null && extras.getBoolean("android.support.useSideChannel");
                            NotificationManager systemManager = managerCompat.mNotificationManager;
                            if (useSideChannel) {
                                NotificationManagerCompat.NotifyTask sideChannelTask = new NotificationManagerCompat.NotifyTask(walkieTalkieService.getPackageName(), notification);
                                // The side channel manager is created once under the lock and then
                                // reused.
                                synchronized (NotificationManagerCompat.sLock) {
                                    if (NotificationManagerCompat.sSideChannelManager == null) {
                                        NotificationManagerCompat.sSideChannelManager = new NotificationManagerCompat.SideChannelManager(walkieTalkieService.getApplicationContext());
                                    }
                                    NotificationManagerCompat.sSideChannelManager.mHandler.obtainMessage(0, sideChannelTask).sendToTarget();
                                }
                                systemManager.cancel(null, 102);
                            } else {
                                systemManager.notify(null, 102, notification);
                            }
                        }
                    }
                }
                // An incoming packet stops any local recording.
                walkieTalkieService.stopAudioRecorder();
                boolean visible = false;
                try {
                    visible = MainActivity.activityVisible;
                } catch (Exception ignored) {
                }
                // Cancelling and restarting on every packet means onFinish runs only after one
                // full second with no packet. With packets every 200 ms it never fires, and when
                // they stop it fires 1 s after the last one.
                walkieTalkieService.audioPlaybackTimer.cancel();
                walkieTalkieService.audioPlaybackTimer.start();
                // Audio is played when MEM10 (default true) is set or the activity is visible, and
                // only if not muted.
                if (LicenseManager.getInstance(walkieTalkieService).preferences.getBoolean("MEM10", true) || visible) {
                    boolean muted = false;
                    try {
                        muted = MainActivity.muted;
                    } catch (Exception ignored) {
                    }
                    if (!muted) {
                        PlaybackTrack playbackTrack = walkieTalkieService.audioPlayer;
                        if (playbackTrack != null) {
                            AudioTrack audioTrack = playbackTrack.track;
                            try {
                                // write queues the packet's PCM bytes on the track; in streaming
                                // mode it can wait until the track has room.
                                audioTrack.write(audioData, 0, audioData.length);
                                audioTrack.getPlaybackHeadPosition();
                            } catch (Exception e) {
                                Log.i("AudioPlayer", "Load Audio" + e);
                            }
                            AudioTrack audioTrack2 = walkieTalkieService.audioPlayer.track;
                            if (audioTrack2 != null) {
                                try {
                                    // play is called only when the track is paused or stopped,
                                    // after the data is queued.
                                    if (audioTrack2.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                                        audioTrack2.play();
                                    }
                                } catch (Exception e2) {
                                    Log.i("AudioPlayer", "Play Audio" + e2);
                                }
                            }
                            // Set only on this playback path, so startPtt's busy check applies to
                            // audio that was actually written.
                            WalkieTalkieService.receivingAudio = true;
                        }
                    }
                }
                try {
                    MainActivity mainActivity = (MainActivity) WalkieTalkieService.mainActivity;
                    // The talker label is refreshed for every accepted packet, not only the first
                    // of a burst.
                    mainActivity.runOnUiThread(new TalkerLabelUpdater(mainActivity, talkerId, talkerName, true));
                } catch (Exception ignored) {
                }
            }
        }
    };
    /**
     * When args[0] is true, releases the local PTT press through releasePtt (stop and release
     * timers) and posts the network-busy banner.
     */
    public final Emitter.Listener pttBusyListener = new Emitter.Listener() {
        @Override
        public final void call(Object... args) {
            Log.i("Walkie Talkie Service", "Ptt Network Busy Received");
            if ((Boolean) args[0]) {
                WalkieTalkieService.this.releasePtt();
                try {
                    MainActivity activity = (MainActivity) WalkieTalkieService.mainActivity;
                    activity.getClass();
                    Log.i("MainActivity", "network busy");
                    activity.runOnUiThread(new ShowBannerTask());
                } catch (Exception ignored) {
                }
            }
        }
    };
    public final WarningListener warningListener = new WarningListener();
    public final OnlineUsersListener onlineUsersListener = new OnlineUsersListener();
    public final NetworkUsersListener networkUsersListener = new NetworkUsersListener();
    public final PublicNetworksListener publicNetworksListener = new PublicNetworksListener();
    /**
     * Fires 6 s after a connect that received no server-connected reply. A reconnect rebuilds the
     * socket, whose next connect restarts this timer, so retries repeat about every 6 s until a
     * reply arrives, power goes off or connectionStopped is set.
     */
    public final CountDownTimer connectTimeoutTimer = new CountDownTimer(6000, 1000) {
        @Override
        public final void onFinish() {
            Log.i("Walkie Talkie Service", "Server Connect Timeout");
            WalkieTalkieService walkieTalkieService = WalkieTalkieService.this;
            if (LicenseManager.getInstance(walkieTalkieService).isPowerOn() && !WalkieTalkieService.connectionStopped) {
                walkieTalkieService.reconnect();
            }
        }

        @Override
        public final void onTick(long millisUntilFinished) {
        }
    };
    /**
     * Ends an incoming burst one second after its last packet. It pauses rather than stops the
     * track so the next burst reuses it, plays sound 1 under the same MEM11 and MEM10-or-visible
     * rules, clears the talker label and cancels notification 102.
     */
    public final CountDownTimer audioPlaybackTimer = new CountDownTimer(1000, 1000) {
        @Override
        public final void onFinish() {
            WalkieTalkieService.receivingAudio = false;
            WalkieTalkieService walkieTalkieService = WalkieTalkieService.this;
            PlaybackTrack player = walkieTalkieService.audioPlayer;
            AudioTrack audioTrack = player != null ? player.track : null;
            if (audioTrack != null && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                audioTrack.pause();
            }
            boolean visible = false;
            try {
                visible = MainActivity.activityVisible;
            } catch (Exception ignored) {
            }
            if (LicenseManager.getInstance(walkieTalkieService).preferences.getBoolean("MEM11", true) && (LicenseManager.getInstance(walkieTalkieService).preferences.getBoolean("MEM10", true) || visible)) {
                WalkieTalkieService.playSound(1);
            }
            try {
                MainActivity mainActivity = (MainActivity) WalkieTalkieService.mainActivity;
                mainActivity.runOnUiThread(new TalkerLabelUpdater(mainActivity, "", "", false));
            } catch (Exception ignored) {
            }
            ((NotificationManager) walkieTalkieService.getApplicationContext().getSystemService("notification")).cancel(102);
        }

        @Override
        public final void onTick(long millisUntilFinished) {
        }
    };
    /**
     * Runs 300 ms after releasePtt. It plays sound 0 if MEM11 is set, stops the recorder, emits
     * the release, and shows the idle PTT view with seconds remaining; a limit of 30 and a count
     * of 12 shows 18.
     */
    public final CountDownTimer pttStopTimer = new CountDownTimer(300, 1000) {
        @Override
        public final void onFinish() {
            Log.i("Walkie Talkie Service", "PTT Stop CountDownTimer");
            WalkieTalkieService walkieTalkieService = WalkieTalkieService.this;
            if (LicenseManager.getInstance(walkieTalkieService).preferences.getBoolean("MEM11", true)) {
                WalkieTalkieService.playSound(0);
            }
            walkieTalkieService.stopAudioRecorder();
            walkieTalkieService.sendPttRelease();
            try {
                ServiceListener listener = WalkieTalkieService.mainActivity;
                int indicator = WalkieTalkieService.pttIndicator;
                int remaining = walkieTalkieService.pttHoldLimit - walkieTalkieService.pttHoldCount;
                MainActivity mainActivity = (MainActivity) listener;
                mainActivity.runOnUiThread(new PttViewUpdater(mainActivity, false, indicator, remaining));
            } catch (Exception ignored) {
            }
        }

        @Override
        public final void onTick(long millisUntilFinished) {
        }
    };
    /**
     * Seconds counted by pttReleaseTimer since the last release; startPtt and the final finish
     * reset it to 0.
     */
    public int releaseCount = 0;
    // Restarts itself once a second until the release delay has passed, then ends the hold
    public final CountDownTimer pttReleaseTimer = new CountDownTimer(1000, 1000) {
        @Override
        public final void onFinish() {
            WalkieTalkieService walkieTalkieService = WalkieTalkieService.this;
            int count = walkieTalkieService.releaseCount + 1;
            walkieTalkieService.releaseCount = count;
            // Example with a delay of 3: finishes at 1 s (count 1) and 2 s (count 2) restart the
            // timer, and the finish at 3 s (count 3) ends the hold. A delay of 0 or 1 ends it at
            // the first finish. Clearing pttHolding lets the next startPtt begin a fresh hold
            // count.
            if (count < walkieTalkieService.pttReleaseDelay) {
                walkieTalkieService.pttReleaseTimer.start();
                return;
            }
            walkieTalkieService.releaseCount = 0;
            Log.i("Walkie Talkie Service", "PTT Release CountDownTimer: " + walkieTalkieService.pttReleaseDelay);
            walkieTalkieService.pttHoldTimer.cancel();
            walkieTalkieService.pttHoldCount = 0;
            walkieTalkieService.pttHolding = false;
        }

        @Override
        public final void onTick(long millisUntilFinished) {
        }
    };
    /**
     * Counts each second of a hold. pttHoldCount is reset only here at the limit and by
     * pttReleaseTimer, so a quick release and re-press within the release delay keeps adding to
     * the same count.
     */
    public final CountDownTimer pttHoldTimer = new CountDownTimer(1000, 1000) {
        @Override
        public final void onFinish() {
            Log.i("Walkie Talkie Service", "PTT Hold CountDownTimer");
            WalkieTalkieService walkieTalkieService = WalkieTalkieService.this;
            int count = walkieTalkieService.pttHoldCount + 1;
            walkieTalkieService.pttHoldCount = count;
            int limit = walkieTalkieService.pttHoldLimit;
            // Example with a limit of 30: finishes 1 to 29 restart the timer and refresh the view,
            // and the 30th, about 30 s in, resets the count, shows PttHoldAlert and releases PTT.
            // With a limit of 0, before server-connected, the first finish already reaches it.
            if (count < limit) {
                walkieTalkieService.pttHoldTimer.start();
                try {
                    ServiceListener listener = WalkieTalkieService.mainActivity;
                    boolean isRecording = walkieTalkieService.recording;
                    int indicator = WalkieTalkieService.pttIndicator;
                    int remaining = walkieTalkieService.pttHoldLimit - walkieTalkieService.pttHoldCount;
                    MainActivity mainActivity = (MainActivity) listener;
                    mainActivity.runOnUiThread(new PttViewUpdater(mainActivity, isRecording, indicator, remaining));
                } catch (Exception ignored) {
                }
            } else {
                walkieTalkieService.pttHoldCount = 0;
                try {
                    ServiceListener listener = WalkieTalkieService.mainActivity;
                    int blockTime = WalkieTalkieService.pttBlockTime;
                    MainActivity mainActivity = (MainActivity) listener;
                    mainActivity.runOnUiThread(new PttHoldAlert(mainActivity, limit, blockTime));
                } catch (Exception ignored) {
                }
                walkieTalkieService.releasePtt();
            }
        }

        @Override
        public final void onTick(long millisUntilFinished) {
        }
    };

    /**
     * Gives a bound client direct access to this service instance.
     */
    public final class LocalBinder extends Binder {
        public WalkieTalkieService getService() {
            return WalkieTalkieService.this;
        }
    }

    /**
     * Removes the handlers of every event that startSockets and requestNetworkToken register, then
     * closes the socket. Because the handlers go first, disconnectListener does not run for this
     * close, so the three connection flags are cleared here instead.
     */
    public static void socketsOff() {
        Log.i("Walkie Talkie Service", "Sockets Off");
        socket.off("connect");
        socket.off("disconnect");
        socket.off("authenticated");
        socket.off("server-connected");
        socket.off("network-token-response");
        socket.off("number-of-online-users");
        socket.off("stop-connection");
        socket.off("network-connect-response");
        socket.off("banner-message");
        socket.off("popup-page");
        socket.off("ptt-audio");
        socket.off("ptt-audio-busy");
        socket.off("warning-message");
        socket.off("online-users-info");
        socket.off("list-of-network-users");
        socket.off("public-network-list-response");
        socket.close();
        socketAuthenticated = false;
        serverConnected = false;
        networkConnected = false;
    }

    /**
     * Has three outcomes. With no network it shows a panel; while another talker's audio is
     * playing it shows a busy footer; otherwise it marks PTT pressed, ensures recording is running
     * and the hold timer is counting, and cancels any pending release.
     */
    public final void startPtt() {
        if (!networkConnected) {
            Log.i("Walkie Talkie Service", "No Network for Ptt");
            try {
                MainActivity activity = (MainActivity) mainActivity;
                activity.getClass();
                Log.i("MainActivity", "no network");
                activity.runOnUiThread(new ShowPanelTask());
            } catch (Exception ignored) {
            }
        } else if (!receivingAudio) {
            try {
                ServiceListener listener = mainActivity;
                int indicator = pttIndicator;
                int remaining = this.pttHoldLimit - this.pttHoldCount;
                MainActivity activity = (MainActivity) listener;
                activity.runOnUiThread(new PttViewUpdater(activity, true, indicator, remaining));
            } catch (Exception ignored) {
            }
            pttPressed = true;
            // If recording is already true, the press came within pttStopTimer's 300 ms, so
            // cancelling that timer keeps the recorder running and no release is emitted.
            if (!this.recording) {
                this.recording = true;
                Log.i("Walkie Talkie Service", "Audio Recorder Started");
                // A new recorder uses the current sampleRate and runs on its own thread. Its
                // WalkieTalkieServiceCallback links it back to this service.
                if (audioRecorder == null) {
                    AudioRecorder recorder = new AudioRecorder(sampleRate);
                    audioRecorder = recorder;
                    recorder.callback = new WalkieTalkieServiceCallback(this);
                    recorder.recording = true;
                    if (recorder.recordingThread == null) {
                        Thread thread = new Thread(recorder);
                        recorder.recordingThread = thread;
                        thread.start();
                    }
                    Log.i("AudioRecorder", "Audio Recorder Started");
                }
            } else {
                this.pttStopTimer.cancel();
            }
            // The hold timer is started only once per hold; later presses within the same hold
            // just keep it counting.
            if (!this.pttHolding) {
                this.pttHolding = true;
                this.pttHoldTimer.start();
            }
            // Cancelling the pending release keeps the hold alive, and the next release counts
            // its delay from zero.
            this.pttReleaseTimer.cancel();
            this.releaseCount = 0;
        } else {
            try {
                MainActivity activity = (MainActivity) mainActivity;
                activity.getClass();
                Log.i("MainActivity", "ptt busy");
                activity.runOnUiThread(new ShowFooterTask());
            } catch (Exception ignored) {
            }
            Log.i("Walkie Talkie Service", "PTT Busy");
        }
    }

    /**
     * Does nothing when power is off or connectionStopped is set. forceNew gives each call its own
     * Manager, so a reconnect after socketsOff does not reuse the closed one. Reconnection stays
     * on with the delays below and a 30 s connect timeout.
     */
    public final void startSockets() {
        Log.i("Walkie Talkie Service", "Sockets On");
        if (LicenseManager.getInstance(this).isPowerOn() && !connectionStopped) {
            try {
                IO.Options options = new IO.Options();
                options.forceNew = true;
                // Websocket only: a polling-to-websocket upgrade can garble a binary emit
                options.transports = new String[]{WebSocket.NAME};
                // The server's address comes from the setting eziercall.server
                Socket newSocket = IO.socket(System.getProperty("eziercall.server", "http://127.0.0.1:3000"), options);
                socket = newSocket;
                Manager manager = newSocket.io();
                manager.reconnection(true);
                manager.reconnectionDelay(5000);
                manager.reconnectionDelayMax(300);
                manager.timeout(30000);
            } catch (URISyntaxException ignored) {
            }
            // Handlers are registered before connect(), so the first connect event already reaches
            // connectListener. network-token-response is left to requestNetworkToken.
            socket.on("connect", this.connectListener);
            socket.on("disconnect", this.disconnectListener);
            socket.on("authenticated", this.authenticatedListener);
            socket.on("server-connected", this.serverConnectedListener);
            socket.on("number-of-online-users", this.onlineUsersCountListener);
            socket.on("stop-connection", this.stopConnectionListener);
            socket.on("network-connect-response", this.networkConnectResponseListener);
            socket.on("banner-message", this.bannerListener);
            socket.on("popup-page", this.popupListener);
            socket.on("ptt-audio", this.pttAudioListener);
            socket.on("ptt-audio-busy", this.pttBusyListener);
            socket.on("warning-message", this.warningListener);
            socket.on("online-users-info", this.onlineUsersListener);
            socket.on("list-of-network-users", this.networkUsersListener);
            socket.on("public-network-list-response", this.publicNetworksListener);
            socket.connect();
            try {
                ((MainActivity) mainActivity).showBanner(16, getResources().getColor(R.color.white), "left_to_right", getResources().getString(R.string.CONNECTING_SERVER));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Pauses, stops and releases the native track, then drops the player. pttAudioListener skips
     * playback until server-connected or network-connect-response builds a new PlaybackTrack.
     */
    public final void stopAudioPlayer() {
        Log.i("Walkie Talkie Service", "Audio Player Stopped");
        if (this.audioPlayer != null) {
            AudioTrack audioTrack = this.audioPlayer.track;
            if (audioTrack != null && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                audioTrack.pause();
            }
            AudioTrack audioTrack2 = this.audioPlayer.track;
            if (audioTrack2 != null) {
                if (audioTrack2.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                    audioTrack2.stop();
                }
                audioTrack2.release();
            }
            this.audioPlayer = null;
        }
    }

    /**
     * Synchronized because the recorder thread calls it through onRecorderStopped while timers and
     * listeners call it too. recording is cleared even with no recorder, and nulling audioRecorder
     * makes the next startPtt build a fresh one at the current sampleRate.
     */
    public final synchronized void stopAudioRecorder() {
        this.recording = false;
        Log.i("Walkie Talkie Service", "Audio Recorder Stopped");
        AudioRecorder recorder = audioRecorder;
        if (recorder != null) {
            Thread thread = recorder.recordingThread;
            if (thread != null) {
                thread.interrupt();
            }
            Log.i("AudioRecorder", "Audio Recorder Stopped");
            AudioRecorder current = audioRecorder;
            Thread currentThread = current.recordingThread;
            if (currentThread != null) {
                currentThread.interrupt();
            }
            current.recording = false;
            AudioRecord audioRecord = current.recorder;
            // The AudioRecord is stopped before it is released.
            audioRecord.stop();
            audioRecord.release();
            Log.i("AudioRecorder", "Audio Recorder Released");
            audioRecorder = null;
        }
    }

    /**
     * Called on the recorder's thread each time its loop ends. Only a recorder that gave up after
     * more than 10 failed reads is released here, so the next press builds a new one.
     */
    public final void onRecorderStopped() {
        AudioRecorder recorder = audioRecorder;
        if (recorder != null && recorder.silenceCount > 10) {
            stopAudioRecorder();
        }
    }

    /**
     * Loads the sample rate, derives phone id, type, signature and installer, loads the sound
     * effects, then fetches the messaging token; sockets start only from that token's callback.
     */
    @Override
    public final void onCreate() {
        Log.i("Walkie Talkie Service", "On Create");
        Log.i("Walkie Talkie Service", "Power Status Is: " + LicenseManager.getInstance(this).isPowerOn());
        sampleRate = LicenseManager.getInstance(this).preferences.getInt("MEM8", 11025);
        String type = ((TelephonyManager) getSystemService("phone")).getPhoneType() == TelephonyManager.PHONE_TYPE_GSM ? "GSM2" : "NON_GSM";
        phoneType = type;
        String androidId = Settings.Secure.getString(getContentResolver(), "android_id");
        phoneId = androidId;
        Log.i("Walkie Talkie Service", "Phone IMEI= " + androidId);
        // The phone id is the android id rotated left by five characters
        String rawId = phoneId;
        // Example: an id of "abcdefghij" becomes "fghijabcde". The id must have at least five
        // characters.
        phoneId = rawId.substring(5, rawId.length()) + phoneId.substring(0, 5);
        Log.i("Walkie Talkie Service", "Phone Id= " + phoneId);
        Log.i("Walkie Talkie Service", "Phone Type" + type);
        signature = "---";
        try {
            // If the lookup fails, signature keeps the "---" value set above.
            signature = getPackageManager().getPackageInfo(getPackageName(), 64).signatures[0].toCharsString();
        } catch (Exception ignored) {
        }
        Log.i("Walkie Talkie Service", "Signature: " + signature);
        try {
            installer = getPackageManager().getInstallerPackageName(getPackageName());
        } catch (Throwable ignored) {
        }
        // A null installer is stored as "None" so the connect request always carries a string.
        if (installer == null) {
            installer = "None";
        }
        Log.i("Walkie Talkie Service", "Installer" + installer);
        // Sound numbers 0..5 map to the six raw effects. playSound(0) runs when PTT stops and
        // playSound(1) at the end of an incoming burst.
        soundIds = new HashMap<>();
        SoundPool pool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        soundPool = pool;
        soundIds.put(0, pool.load(this, R.raw.walkie_talkie_effect1, 1));
        soundIds.put(1, soundPool.load(this, R.raw.walkie_talkie_effect2, 1));
        soundIds.put(2, soundPool.load(this, R.raw.beep, 1));
        soundIds.put(3, soundPool.load(this, R.raw.click, 1));
        soundIds.put(4, soundPool.load(this, R.raw.power_off_beep, 1));
        soundIds.put(5, soundPool.load(this, R.raw.power_on_beep, 1));
        FirebaseMessaging instance;
        synchronized (FirebaseMessaging.class) {
            instance = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
        }
        FirebaseInstanceIdInternal tokenSource = instance.iid;
        Task tokenTask;
        // The token comes from the instance-id source when one exists; otherwise a TokenFetchTask
        // runs on the init executor and completes the task source.
        if (tokenSource != null) {
            tokenTask = tokenSource.getTokenTask();
        } else {
            TaskCompletionSource completion = new TaskCompletionSource<>();
            TokenFetchTask fetchTask = new TokenFetchTask(instance, 1, completion);
            instance.initExecutor.execute(fetchTask);
            tokenTask = completion.getTask();
        }
        tokenTask.addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public final void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w("Walkie Talkie Service", "Fetching FCM registration token failed", task.getException());
                    return;
                }
                String token = task.getResult();
                // Stored token is rotated left by ten characters
                String rotatedToken = token.substring(10, token.length()) + token.substring(0, 10);
                Log.i("Walkie Talkie Service", "FCM Token received");
                Log.i("Walkie Talkie Service", "FCM Encrypted Token stored");
                WalkieTalkieService walkieTalkieService = WalkieTalkieService.this;
                SharedPreferences.Editor edit = LicenseManager.getInstance(walkieTalkieService).preferences.edit();
                edit.putString("MEM17", rotatedToken);
                edit.commit();
                // Sockets start only after MEM17 is written, so the user-connect-request sends the
                // new token. On a failed fetch the callback only logs, and onCreate starts no
                // sockets.
                if (LicenseManager.getInstance(walkieTalkieService).isPowerOn()) {
                    walkieTalkieService.startSockets();
                }
            }
        });
    }

    /**
     * Cancels notifications, closes the socket, stops audio, releases the sound pool and stops the
     * connect timeout. Unless killRequested is set, it registers RestartServiceReceiver for
     * connectivity changes and the RestartService action. killRequested is then cleared, so only
     * one destroy is skipped per request.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.i("Walkie Talkie Service", "Service Destroyed");
        Log.i("Walkie Talkie Service", "Service Kill Request");
        try {
            // notificationManagerCompat is assigned only in the pre-API-26 branch of
            // pttAudioListener; otherwise this throws and the catch skips it.
            this.notificationManagerCompat.mNotificationManager.cancelAll();
        } catch (Exception ignored) {
        }
        // Closed connected or not, so an offline socket stops reconnecting.
        if (socket != null) {
            Log.i("Walkie Talkie Service", "Service Disconnect Emit Sent");
            socket.close();
            socket = null;
        }
        stopAudioPlayer();
        stopAudioRecorder();
        // After this, playSound fails inside its own try and plays nothing.
        soundPool.release();
        CountDownTimer countDownTimer = this.connectTimeoutTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        try {
            if (!killRequested) {
                Log.i("Walkie Talkie Service", "Service Restarted");
                RestartServiceReceiver restartServiceReceiver = new RestartServiceReceiver();
                IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                intentFilter.addAction("RestartService");
                registerReceiver(restartServiceReceiver, intentFilter);
            }
            killRequested = false;
        } catch (Exception e) {
            Log.i("Walkie Talkie Service", "Service Kill Error " + e);
            RestartServiceReceiver restartServiceReceiver = new RestartServiceReceiver();
            IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            intentFilter.addAction("RestartService");
            registerReceiver(restartServiceReceiver, intentFilter);
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        NotificationCompat.Builder builder;
        super.onStartCommand(intent, flags, startId);
        Log.i("Walkie Talkie Service", "Service Started");
        Log.i("Walkie Talkie Service", "Service Forground");
        Intent intent2 = new Intent(this, MainActivity.class);
        intent2.addCategory("android.intent.category.LAUNCHER");
        intent2.setAction("android.intent.action.MAIN");
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent activity = PendingIntent.getActivity(this, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // On API 26 and later the notification needs its own channel; below that the builder gets
        // a null channel id.
        if (Build.VERSION.SDK_INT >= 26) {
            // Id 103 keeps this foreground notification apart from talker alert 102.
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_103", "channel_103", NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService("notification")).createNotificationChannel(notificationChannel);
            builder = new NotificationCompat.Builder(this, "my_channel_103");
        } else {
            builder = new NotificationCompat.Builder(this, (String) null);
        }
        builder.setContentTitle(getResources().getString(R.string.app_name));
        builder.setContentText(getResources().getString(R.string.TAP_TO_OPEN));
        builder.mNotification.icon = R.mipmap.ic_launcher_round;
        builder.mContentIntent = activity;
        builder.mColor = Color.BLACK;
        // Marked ongoing so it cannot be swiped away while the service runs in the foreground
        // under id 103.
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        startForeground(103, builder.build());
        // Sticky, so the system recreates the service after killing it.
        return START_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return this.binder;
    }

    /**
     * Plays one loaded effect at full volume with no loop unless the app is muted. An unknown
     * sound number unboxes a null id and is swallowed by the catch, and sound must be below 20 to
     * fit streamIds.
     */
    public static void playSound(int sound) {
        boolean muted = false;
        try {
            muted = MainActivity.muted;
        } catch (Exception ignored) {
        }
        if (!muted) {
            try {
                streamIds[sound] = soundPool.play(soundIds.get(sound), 1.0f, 1.0f, 1, 0, 1.0f);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Emits ask-to-join only when authenticated, server-connected and on a network; otherwise the
     * request is silently dropped.
     */
    public static void askToJoin(String first, String second, String target) {
        if (socketAuthenticated && serverConnected && networkConnected) {
            Log.i("Walkie Talkie Service", "Ask to join request sent for: " + target);
            socket.emit("ask-to-join", "TEST_GOOGLE_ID", phoneId, first, second, target);
        }
    }

    /**
     * Tears down and rebuilds the socket only when power is on; startSockets still checks
     * connectionStopped.
     */
    public final void reconnect() {
        if (LicenseManager.getInstance(this).isPowerOn()) {
            socketsOff();
            startSockets();
        }
    }

    /**
     * Acts once per press through pttPressed. It restarts the 300 ms stop timer and starts the
     * release-delay timer, and a new press within 300 ms cancels the stop.
     */
    public final void releasePtt() {
        Log.i("Walkie Talkie Service", "Released PTT");
        if (pttPressed) {
            pttPressed = false;
            CountDownTimer timer = this.pttStopTimer;
            timer.cancel();
            timer.start();
            this.pttReleaseTimer.start();
        }
    }

    /**
     * Needs an authenticated socket and a server connection but not an existing network;
     * networkConnectResponseListener handles the reply.
     */
    public final void requestUserNetworkConnect(String networkToken) {
        if (socketAuthenticated && serverConnected) {
            socket.emit("user-network-connect-request", "TEST_GOOGLE_ID", phoneId, LicenseManager.getInstance(this).getNickname(), networkToken);
        }
    }

    public final void requestNetworkToken(String networkName, boolean isPublic) {
        if (socketAuthenticated && serverConnected) {
            // Off before on keeps exactly one networkTokenListener registered, however often a
            // token is requested.
            socket.off("network-token-response");
            socket.on("network-token-response", this.networkTokenListener);
            socket.emit("user-new-network-token-request", "TEST_GOOGLE_ID", phoneId, LicenseManager.getInstance(this).getNickname(), networkName, isPublic);
        }
    }

    public final void sendPttRelease() {
        // Sent only while all three connection flags are true; otherwise the server receives no
        // release.
        if (socketAuthenticated && serverConnected && networkConnected) {
            Log.i("Walkie Talkie Service", "PTT Release Sent");
            socket.emit("ptt-audio-release", "TEST_GOOGLE_ID", phoneId, LicenseManager.getInstance(this).getNickname(), Boolean.TRUE);
        }
    }
}
