/*
 * Exercises push-to-talk between the app, signed in as Alice, and a second socket.io client, Bob,
 * on one network of a shared server. The tests cover sending captured audio, playing Bob's audio,
 * refusing PTT while Bob talks, the mute and background rules, volume-key holds against the
 * server's limits, and failed microphone reads. The server starts once with hold limit 3, block
 * time 7, release delay 2 and sample rate 8000. Each test opens MainActivity as Alice and waits
 * for a bound service and a server connection; join() then puts Alice in network Team and brings
 * Bob into the same network with its token. Robolectric's audio shadows feed the microphone from
 * source() and copy every played buffer into played.
 */
package nava.apps.eziercall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.engineio.client.transports.WebSocket;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import license.LicenseManager;
import nava.apps.eziercall.Main.MainActivity;
import nava.apps.eziercall.Main.WalkieTalkieService;
import server.WalkieTalkieServer;

@RunWith(RobolectricTestRunner.class)
public class TalkListenTest {
    static WalkieTalkieServer server;
    /**
     * Pairs of eziercall.* property name and value; the hold, delay and down-sampling numbers
     * asserted below follow from them.
     */
    static final String[] SETTINGS = {"holdLimit", "3", "blockTime", "7", "releaseDelay", "2", "sampleRate", "8000"};
    Phone phone;
    MainActivity main;
    SharedPreferences preferences;
    String token;
    Socket bob;
    /**
     * volatile because the socket.io callbacks set these flags on the client's own thread while
     * the test thread polls them.
     */
    volatile boolean bobJoined, bobBusy;
    /**
     * Each entry is the argument array of one ptt-audio event that Bob received.
     */
    final List<Object[]> bobHeard = new CopyOnWriteArrayList<>();
    final ByteArrayOutputStream played = new ByteArrayOutputStream();
    /**
     * Registered before and removed after each test, so played holds only that test's audio.
     */
    final ShadowAudioTrack.OnAudioDataWrittenListener player = (track, data, format) -> played.write(data, 0, data.length);

    @BeforeClass
    public static void startServer() throws Exception {
        // The properties are set only while serve() runs and cleared right after, so they apply to
        // this server and not to servers started later in the same JVM.
        for (int i = 0; i < SETTINGS.length; i += 2) {
            System.setProperty("eziercall." + SETTINGS[i], SETTINGS[i + 1]);
        }
        server = Phone.serve();
        for (int i = 0; i < SETTINGS.length; i += 2) {
            System.clearProperty("eziercall." + SETTINGS[i]);
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void openMainScreen() {
        // A microphone that gives byte j of each read as j % 100, at about real speed
        source(50, true);
        ShadowAudioTrack.addAudioDataListener(player);
        phone = new Phone();
        // Only RECORD_AUDIO is granted, and MEM4 = 1 below skips the policy step, so MainActivity
        // opens directly.
        shadowOf(phone.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        preferences = LicenseManager.getInstance(phone.app).preferences;
        preferences.edit().putInt("MEM4", 1).putString("MEM1", "Alice").commit();
        main = phone.open(MainActivity.class, new Intent(phone.app, MainActivity.class));
        // Service binding and serverConnected must both hold before any test touches PTT.
        phone.until(() -> main.serviceBound && WalkieTalkieService.serverConnected, 15000);
    }

    @After
    public void closeSession() {
        ShadowAudioTrack.removeAudioDataListener(player);
        if (bob != null) {
            bob.close();
        }
        // Any capture still running is stopped and the sockets are turned off, so nothing carries
        // into the next test.
        main.service.stopAudioRecorder();
        WalkieTalkieService.socketsOff();
    }

    /**
     * Bytes are numbered from the start of the whole buffer (offset + j), not from the read. A
     * read returning 0 when ok is false plays a failed microphone read.
     */
    static void source(long ms, boolean ok) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int j = 0; j < size; j++) {
                    data[offset + j] = (byte) ((offset + j) % 100);
                }
                Phone.sleep(ms);
                return ok ? size : 0;
            }
        });
    }

    void join() throws Exception {
        // After the join, the token read from LicenseManager is what Bob joins with and what each
        // of Bob's ptt-audio events targets.
        main.service.requestNetworkToken("Team", false);
        phone.until(() -> WalkieTalkieService.networkConnected, 10000);
        token = LicenseManager.getInstance(phone.app).getToken();
        IO.Options options = new IO.Options();
        // forceNew gives Bob a Manager of its own instead of the one IO caches per URL, which the
        // app's socket could share.
        options.forceNew = true;
        options.transports = new String[]{WebSocket.NAME};
        bob = IO.socket("http://127.0.0.1:" + server.port, options);
        String id = "bob" + System.nanoTime();
        // Fifteen empty strings with only the id at index 1 and the name at index 2, the same
        // layout the app's own connect request uses.
        Object[] connect = new Object[15];
        Arrays.fill(connect, "");
        connect[1] = id;
        connect[2] = "Bob";
        // Handlers are registered before connect so no reply is missed: authenticated leads to the
        // user connect, server-connected to the network join, and its response sets bobJoined.
        bob.on("authenticated", a -> bob.emit("user-connect-request", connect));
        bob.on("server-connected", a -> bob.emit("user-network-connect-request", "", id, "Bob", token));
        bob.on("network-connect-response", a -> bobJoined = true);
        bob.on("ptt-audio", bobHeard::add);
        bob.on("ptt-audio-busy", a -> bobBusy = true);
        bob.connect();
        // The socket.io client buffers an emit made before the connection opens and sends it once
        // connected.
        bob.emit("authentication", new JSONObject().put("YOUR_SOCKET_USER", "user").put("YOUR_SOCKET_PASSWORD", "pass"));
        phone.until(() -> bobJoined, 10000);
    }

    byte[] bobTalks() {
        byte[] audio = new byte[1000];
        new java.util.Random().nextBytes(audio);
        // 1000 random bytes make the played output comparable byte for byte with what Bob sent.
        bob.emit("ptt-audio", "", token, "", audio);
        return audio;
    }

    void ptt(int action) {
        phone.touch("Main_Ptt_Button", action);
    }

    boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    @Test
    public void heldPttSendsDownSampledMicAudioToTheNetwork() throws Exception {
        join();
        ptt(MotionEvent.ACTION_DOWN);
        phone.until(() -> !bobHeard.isEmpty() && shown(main.pttLayout), 5000);
        Object[] packet = bobHeard.get(0);
        assertEquals(WalkieTalkieService.phoneId, packet[2]);
        assertEquals("Alice", packet[3]);
        // 8000 Hz from the server: one sample in 44100 / 8000 = 5 of the 44100 Hz capture
        byte[] expected = new byte[WalkieTalkieService.audioRecorder.captureBuffer.length / 5];
        for (int k = 0; k < expected.length / 2; k++) {
            expected[2 * k] = (byte) (10 * k % 100);
            expected[2 * k + 1] = (byte) ((10 * k + 1) % 100);
        }
        // Index 2 of the packet carries the phone id, 3 the name and 4 the audio.
        assertArrayEquals(expected, (byte[]) packet[4]);
        // Peak sample 99 * 256 + 98 gives level 9
        phone.until(() -> main.levelView.getBackground() != null
                && shadowOf(main.levelView.getBackground()).getCreatedFromResId() == R.drawable.lvl9, 5000);

        // Release clears pttPressed at once; within 300 ms the recorder is gone, the panel is
        // hidden and the first effect sound has played.
        ptt(MotionEvent.ACTION_UP);
        assertFalse(WalkieTalkieService.pttPressed);
        phone.run(300, 0);
        assertNull(WalkieTalkieService.audioRecorder);
        assertFalse(shown(main.pttLayout));
        assertTrue(shadowOf(WalkieTalkieService.soundPool).wasResourcePlayed(R.raw.walkie_talkie_effect1));
        // ptt-audio-release freed the channel: Bob may talk at once
        int sent = bobHeard.size();
        bobTalks();
        phone.until(() -> WalkieTalkieService.receivingAudio, 5000);
        // No busy answer and no new packet show that the channel was released and that Alice sends
        // nothing after release.
        assertFalse(bobBusy);
        assertEquals(sent, bobHeard.size());
    }

    @Test
    public void audioFromAnotherMemberIsPlayedAndTheBurstEndsAfterASecond() throws Exception {
        join();
        main.service.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        byte[] first = bobTalks();
        byte[] second = bobTalks();
        // 2000 bytes means both 1000-byte bursts were written to the track, in order.
        phone.until(() -> played.size() == 2000 && main.talkerText.getText().toString().equals("Talker: Bob"), 5000);
        byte[] both = Arrays.copyOf(first, 2000);
        System.arraycopy(second, 0, both, 1000, 1000);
        assertArrayEquals(both, played.toByteArray());
        AudioTrack track = main.service.audioPlayer.track;
        assertEquals(8000, track.getSampleRate());
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, track.getPlayState());
        NotificationManager notifications = phone.app.getSystemService(NotificationManager.class);
        // The title of notification 102 starts with Bob's name while he talks; the 100 ms
        // vibration marks the start of his talk.
        assertTrue(shadowOf(notifications).getNotification(102).extras.getString(android.app.Notification.EXTRA_TITLE).startsWith("Bob "));
        assertEquals(100, shadowOf(phone.app.getSystemService(Vibrator.class)).getMilliseconds());

        // With no packet for 1050 ms the burst ends: the track pauses, the second effect plays,
        // the talker line clears and notification 102 is removed.
        phone.run(1050, 0);
        assertFalse(WalkieTalkieService.receivingAudio);
        assertEquals(AudioTrack.PLAYSTATE_PAUSED, track.getPlayState());
        assertTrue(shadowOf(WalkieTalkieService.soundPool).wasResourcePlayed(R.raw.walkie_talkie_effect2));
        assertEquals("", main.talkerText.getText().toString());
        assertNull(shadowOf(notifications).getNotification(102));
    }

    @Test
    public void pttWithoutANetworkShowsThePanel() {
        // No join has happened, so there is no network, and the press opens the panel without
        // recording.
        ptt(MotionEvent.ACTION_DOWN);
        assertTrue(shown(main.findViewById(R.id.Main_Panel_Overlay)));
        assertFalse(WalkieTalkieService.pttPressed);
        assertNull(WalkieTalkieService.audioRecorder);
    }

    @Test
    public void pttWhileAnotherMemberTalksIsRefused() throws Exception {
        join();
        bobTalks();
        phone.until(() -> WalkieTalkieService.receivingAudio, 5000);
        // Refused on the phone while receivingAudio is set, before anything reaches the server.
        ptt(MotionEvent.ACTION_DOWN);
        assertTrue(shown(main.findViewById(R.id.Main_Footer_Overlay)));
        assertFalse(WalkieTalkieService.pttPressed);
        assertNull(WalkieTalkieService.audioRecorder);

        // The burst is over here, but Bob still holds the channel at the server, which answers busy
        phone.run(1050, 0);
        ptt(MotionEvent.ACTION_DOWN);
        // The banner overlay shows once the server's busy answer arrives; within 300 ms nothing is
        // recording and Bob has heard nothing.
        phone.until(() -> shown(main.findViewById(R.id.Main_Banner_Overlay)), 5000);
        assertFalse(WalkieTalkieService.pttPressed);
        phone.run(300, 0);
        assertNull(WalkieTalkieService.audioRecorder);
        assertTrue(bobHeard.isEmpty());
    }

    /**
     * Bob is shown as the talker, nothing is written to the track, and after 1.05 s the talker
     * line clears without the second effect.
     */
    void bobTalksAndIsShownButNotPlayed() {
        bobTalks();
        phone.until(() -> main.talkerText.getText().toString().equals("Talker: Bob"), 5000);
        assertEquals(0, played.size());
        phone.run(1050, 0);
        assertEquals("", main.talkerText.getText().toString());
        assertFalse(shadowOf(WalkieTalkieService.soundPool).wasResourcePlayed(R.raw.walkie_talkie_effect2));
    }

    @Test
    public void mutedOrHiddenWithMem10OffPlaysNothing() throws Exception {
        join();
        // Mute is turned on for the first check and off again before the second.
        phone.tap("Main_Mute_Button");
        bobTalksAndIsShownButNotPlayed();
        phone.tap("Main_Mute_Button");
        preferences.edit().putBoolean("MEM10", false).commit();
        // With MEM10 false, pausing the activity is enough to stop playback, even with mute off.
        phone.activities.get(0).pause();
        bobTalksAndIsShownButNotPlayed();
    }

    @Test
    public void volumeKeysHoldUntilTheServersLimitThenTheHoldEndsAfterTheReleaseDelay() throws Exception {
        join();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP);
        // With MEM12 false, the key is left to the system (onKeyDown returns false) and PTT stays
        // off; with MEM12 true it is taken and starts PTT.
        preferences.edit().putBoolean("MEM12", false).commit();
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, down));
        assertFalse(WalkieTalkieService.pttPressed);
        preferences.edit().putBoolean("MEM12", true).commit();
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, down));
        assertTrue(WalkieTalkieService.pttPressed);
        phone.run(1500, 0);
        // A press within the release delay goes on counting the same hold
        main.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, up);
        assertFalse(WalkieTalkieService.pttPressed);
        main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, down);
        assertNotNull(WalkieTalkieService.audioRecorder);
        // 1.5 + 1.9 = 3.4 s count as one hold, past the hold limit of 3, so recording stops and
        // the alert names 3 and 7 seconds.
        phone.run(1900, 0);
        assertTrue(shown(main.pttHoldText));
        String alert = main.pttHoldText.getText().toString();
        assertTrue(alert, alert.contains(" 3 seconds") && alert.contains(" 7 seconds"));
        assertFalse(WalkieTalkieService.pttPressed);
        assertNull(WalkieTalkieService.audioRecorder);
        assertTrue(main.service.pttHolding);
        // pttHolding is still set just after the stop, and 2 s later, the release delay, it is
        // cleared.
        phone.run(2000, 0);
        assertFalse(main.service.pttHolding);
    }

    @Test
    public void failedMicReadsStopRecordingAndShowTheHint() throws Exception {
        join();
        // The failing source is set after join, so only the PTT capture reads return 0.
        source(5, false);
        ptt(MotionEvent.ACTION_DOWN);
        phone.until(() -> shown(main.findViewById(R.id.Main_Hint_Overlay)), 5000);
        // The recorder is cleared within 2 s of the hint showing, recording is false and no packet
        // reaches Bob.
        phone.until(() -> WalkieTalkieService.audioRecorder == null, 2000);
        assertFalse(main.service.recording);
        assertTrue(bobHeard.isEmpty());
    }
}
