/*
 * Drives the app's network screens under Robolectric against a local WalkieTalkieServer: a Phone
 * runs MainActivity, and a second member is played by a raw socket.io client. Each test starts
 * once the service reports a server connection and a dialog is showing, then walks the create,
 * typed-token, QR scan, public-list and premium paths. The second member's socket lives in other
 * and is shared by on, ask and otherNetwork, so otherNetwork must run before ask or on in a test.
 * stop() closes that socket, the service socket, the recorder and the server so that no connection
 * outlives a test.
 */
package nava.apps.eziercall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.engineio.client.transports.WebSocket;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import app.dialogs.NetworkInfoDialog;
import barcode.camera.CameraSurfaceCallback;
import license.LicenseManager;
import nava.apps.eziercall.Main.MainActivity;
import nava.apps.eziercall.Main.WalkieTalkieService;
import server.WalkieTalkieServer;

@RunWith(RobolectricTestRunner.class)
public class NetworksTest {
    WalkieTalkieServer server;
    Phone phone;
    MainActivity main;
    /**
     * Null until otherNetwork connects it; tests that never call otherNetwork leave it null.
     */
    Socket other;

    // A fresh server each test: the phone is in no network, so the server asks for one
    @Before
    public void start() throws Exception {
        server = Phone.serve();
        phone = new Phone();
        // Written before the activity is built, so the value is already stored when MainActivity
        // starts.
        prefs().edit().putString("MEM1", "Ann").commit();
        main = phone.open(MainActivity.class, new Intent(phone.app, MainActivity.class));
        // The server answers on its own threads, so this waits on the real clock; until runs the
        // looper in 50 ms steps and throws AssertionError after 10000 ms.
        phone.until(() -> WalkieTalkieService.serverConnected && phone.dialog() != null, 10000);
    }

    @After
    public void stop() {
        if (other != null) {
            other.close();
        }
        // socketsOff is called only when the service actually opened a socket.
        if (WalkieTalkieService.socket != null) {
            WalkieTalkieService.socketsOff();
        }
        phone.service.stopAudioRecorder();
        server.stop();
    }

    SharedPreferences prefs() {
        // The app keeps its state in LicenseManager's preferences, not default SharedPreferences;
        // assertJoined reads the joined token and name back from here.
        return LicenseManager.getInstance(phone.app).preferences;
    }

    String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    String s(int id) {
        return main.getString(id);
    }

    /**
     * Registers a one-shot listener and returns the queue it fills; it must be called before the
     * event is triggered, or a fast reply is missed. once drops the listener after the first
     * event, so the queue gets at most one argument array.
     */
    BlockingQueue<Object[]> on(String event) {
        BlockingQueue<Object[]> replies = new LinkedBlockingQueue<>();
        other.once(event, replies::add);
        return replies;
    }

    // The second member (a plain socket.io client) sends emit and waits for the reply
    Object[] ask(String reply, Object... emit) throws Exception {
        BlockingQueue<Object[]> replies = on(reply);
        // With no emit arguments it connects instead, so ask("connect") waits for the socket's own
        // connect event.
        if (emit.length == 0) {
            other.connect();
        } else {
            // The first element is the event name and the rest its arguments: ask("r", "ev", a, b)
            // emits ev with a and b.
            other.emit((String) emit[0], Arrays.copyOfRange(emit, 1, emit.length));
        }
        // Returns null when nothing arrives within 10 seconds.
        return replies.poll(10, TimeUnit.SECONDS);
    }

    // Brings the second member online and, given a name, has it create a network; its token
    String otherNetwork(String name, boolean open) throws Exception {
        IO.Options options = new IO.Options();
        // forceNew gives this client its own connection, separate from the app's socket, and the
        // transport list restricts it to WebSocket.
        options.forceNew = true;
        options.transports = new String[]{WebSocket.NAME};
        other = IO.socket("http://127.0.0.1:" + server.port, options);
        ask("connect");
        ask("authenticated", "authentication", new JSONObject().put("YOUR_SOCKET_USER", "user").put("YOUR_SOCKET_PASSWORD", "pass"));
        // user-connect-request carries 15 arguments after the event name, all empty strings except
        // the phone id "other" (array index 2) and the name "Bob" (index 3); index 0 holds the
        // event name itself.
        Object[] connect = new Object[16];
        Arrays.fill(connect, "");
        connect[0] = "user-connect-request";
        connect[2] = "other";
        connect[3] = "Bob";
        ask("server-connected", connect);
        // With a name, Bob asks for a new network, where open picks public; the token is reply
        // argument 4. A null name leaves Bob connected but in no network.
        return name == null ? null : (String) ask("network-token-response", "user-new-network-token-request", "id", "other", "Bob", name, open)[4];
    }

    View await(String id) {
        int res = phone.app.getResources().getIdentifier(id, "id", phone.app.getPackageName());
        // Server replies open dialogs asynchronously, so this waits until the top dialog actually
        // contains the view.
        phone.until(() -> phone.dialog() != null && phone.dialog().findViewById(res) != null, 10000);
        return phone.find(id);
    }

    void assertJoined(String token, String name, String type) {
        // After the flag is set and progress is gone, 100 ms more of looper time lets UI updates
        // posted after the join land before the labels are read.
        phone.until(() -> WalkieTalkieService.networkConnected && !main.progressDialog.isShowing(), 10000);
        phone.run(100, 0);
        assertEquals("Network: " + name, main.networkNameText.getText().toString());
        assertEquals(type, main.networkTypeText.getText().toString());
        // A join saves the token under MEM5 and the network name under MEM6.
        assertEquals(token, prefs().getString("MEM5", ""));
        assertEquals(name, prefs().getString("MEM6", ""));
        assertNotNull(phone.service.audioPlayer);
        // Both join-mode flags must be cleared once the join is done.
        assertFalse(main.joinByToken || main.isJoiningPublicNetwork);
    }

    @Test
    public void createdNetworkShowsItsInfoAndItsCreatorTalksInIt() throws Exception {
        phone.tap("Network_Mode_Create_Button");
        // Padded with spaces; the info dialog must show "Team", so the name is trimmed.
        phone.type("Create_Network_Network_Name_Edit", " Team ");
        phone.tap("Create_Network_Public_Checkbox");
        // performClick rather than tap, so the progress dialog is checked before the looper runs
        // and the reply closes it.
        phone.find("Create_Network_Create_Button").performClick();
        assertTrue(main.progressDialog.isShowing());
        await("Network_Info_Code_View");
        String token = text("Network_Info_Code_View");
        // In this test the created public network's token starts with P.
        assertTrue(token.startsWith("P"));
        assertEquals("Team", text("Network_Info_Name_View"));
        assertEquals(s(R.string.PUBLIC_NETWORK), text("Network_Info_Type_View"));
        Bitmap qr = ((BitmapDrawable) ((ImageView) phone.find("Network_Info_QRCode_View")).getDrawable()).getBitmap();
        Point screen = new Point();
        main.getWindowManager().getDefaultDisplay().getSize(screen);
        // The QR side is three quarters of the shorter screen edge, e.g. a 480 by 800 screen gives
        // 480 * 3 / 4 = 360 px.
        int side = Math.min(screen.x, screen.y) * 3 / 4;
        assertEquals(side, qr.getWidth());
        int[] pixels = new int[side * side];
        qr.getPixels(pixels, 0, side, 0, 0, side, side);
        // Decoding every pixel with ZXing proves the image really encodes the token.
        assertEquals(token, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(side, side, pixels)))).getText());
        assertJoined(token, "Team", s(R.string.PUBLIC));

        phone.find("Network_Info_Share_Button").performClick();
        // The started intent carries the ACTION_SEND intent in EXTRA_INTENT, as a chooser intent
        // does.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(s(R.string.ENTER_CODE_TO_JOIN_NETWORK) + " Team\n\n" + token, send.getStringExtra(Intent.EXTRA_TEXT));
        // Change returns to the create/join chooser.
        phone.tap("Network_Info_Change_Button");
        assertNotNull(phone.find("Network_Mode_Create_Button"));

        otherNetwork(null, false);
        // Bob joins by the same token so he receives the creator's audio.
        ask("network-connect-response", "user-network-connect-request", "id", "other", "Bob", token);
        // The listener is placed before PTT is pressed so the first chunk is captured.
        BlockingQueue<Object[]> audio = on("ptt-audio");
        main.startPtt();
        phone.until(() -> !audio.isEmpty(), 10000);
        main.releasePtt();
        // Argument 2 of ptt-audio carries the sender's phone id.
        assertEquals(WalkieTalkieService.phoneId, audio.peek()[2]);
    }

    @Test
    public void joinsByTypedToken() throws Exception {
        String token = otherNetwork("Crew", false);
        // A stored token, used to check that the manual dialog shows the saved one.
        prefs().edit().putString("MEM5", "Q00000001").commit();
        phone.tap("Network_Mode_Join_Button");
        phone.tap("Join_Network_Menu_Manual_Button");
        assertEquals("Q00000001", text("Manual_Network_Token_Text_Edit"));
        // Surrounding spaces and the newline must be stripped for the token to match.
        phone.type("Manual_Network_Token_Text_Edit", " " + token + " \n");
        phone.find("Manual_Network_Token_Connect_Button").performClick();
        assertTrue(main.progressDialog.isShowing());
        assertJoined(token, "Crew", s(R.string.PRIVATE));
    }

    @Test
    public void joinsByScanningAQrCodeFromTheCamera() throws Exception {
        String token = otherNetwork("Crew", false);
        // Registers a camera so the scanner has one to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        phone.tap("Network_Mode_Join_Button");
        phone.tap("Join_Network_Menu_SCAN_Button");
        // Scanning first asks for camera permission under request code 215.
        assertEquals(215, shadowOf(main).getLastRequestedPermission().requestCode);
        phone.answer(true);
        // Robolectric creates no real surface, so the test calls the scanner's surface callback
        // itself.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) phone.find("QRCode_Scanner_Surfaceview")).getFakeSurfaceHolder();
        CameraSurfaceCallback callback = (CameraSurfaceCallback) holder.getCallbacks().iterator().next();
        callback.surfaceCreated(holder);
        Camera camera = callback.activity.cameraSource.camera;
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Fills the first width * height bytes of the preview buffer, one luminance byte per
        // pixel: dark modules 0, light ones 255.
        byte[] frame = shadowOf(camera).getAddedCallbackBuffers().get(0);
        BitMatrix code = new QRCodeWriter().encode(token, BarcodeFormat.QR_CODE, size.width, size.height);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        // The scan saves the token and closes the scanner without joining: no dialog is left, and
        // the join happens only through the manual dialog below, which shows the scanned token.
        phone.until(() -> token.equals(prefs().getString("MEM5", "")), 10000);
        assertTrue(phone.dialog() == null);
        callback.surfaceDestroyed(holder);
        phone.tap("Main_Network_Button");
        phone.tap("Network_Mode_Join_Button");
        phone.tap("Join_Network_Menu_Manual_Button");
        assertEquals(token, text("Manual_Network_Token_Text_Edit"));
        phone.tap("Manual_Network_Token_Connect_Button");
        assertJoined(token, "Crew", s(R.string.PRIVATE));
    }

    @Test
    public void joinsAPickedPublicNetwork() throws Exception {
        String token = otherNetwork("Open", true);
        phone.tap("Network_Mode_Join_Button");
        phone.tap("Join_Network_Menu_Search_Button");
        ListView list = (ListView) await("Public_Networks_List_View");
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Open", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        // Bob is the only member, so the count reads Users: 1.
        assertEquals("Users: 1", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
        phone.tap("Public_Networks_List_Join_Button");
        // Join with no row selected only shows a toast.
        assertEquals(s(R.string.SELECT_A_NETWORK), ShadowToast.getTextOfLatestToast());
        list.performItemClick(row, 0, 0);
        phone.tap("Public_Networks_List_Join_Button");
        assertJoined(token, "Open", s(R.string.PUBLIC));
    }

    @Test
    public void badNamesTokensUnknownNetworksAndEmptyListsAreRefused() {
        phone.tap("Network_Mode_Create_Button");
        Dialog create = phone.dialog();
        CheckBox open = (CheckBox) phone.find("Create_Network_Public_Checkbox");
        CheckBox closed = (CheckBox) phone.find("Create_Network_Private_Checkbox");
        // Two taps on Public leave Public checked; then Private unchecks Public.
        phone.tap("Create_Network_Public_Checkbox");
        phone.tap("Create_Network_Public_Checkbox");
        assertTrue(open.isChecked() && !closed.isChecked());
        phone.tap("Create_Network_Private_Checkbox");
        assertTrue(closed.isChecked() && !open.isChecked());
        // Empty, 21-character and whitespace-only names are refused and the dialog stays; only the
        // 21-character name (length over 20) gets the long-name message, so whitespace counts as
        // empty.
        for (String name : new String[]{"", "abcdefghijklmnopqrstu", "   "}) {
            phone.type("Create_Network_Network_Name_Edit", name);
            phone.tap("Create_Network_Create_Button");
            assertEquals(s(name.length() > 20 ? R.string.LONG_NETWORK_NAME_ERROR : R.string.NO_NETWORK_NAME_ERROR), ShadowToast.getTextOfLatestToast());
            assertTrue(create.isShowing());
        }
        // A 20-character name is accepted, but with connected false the create dialog closes and a
        // Disconnected alert shows instead of progress.
        main.connected = false;
        phone.type("Create_Network_Network_Name_Edit", "abcdefghijklmnopqrst");
        phone.tap("Create_Network_Create_Button");
        assertFalse(create.isShowing() || main.progressDialog.isShowing());
        assertEquals(s(R.string.DISCONNECTED), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Restored so the join steps below can reach the server.
        main.connected = true;

        phone.tap("Main_Network_Button");
        phone.tap("Network_Mode_Join_Button");
        phone.tap("Join_Network_Menu_Manual_Button");
        Dialog manual = phone.dialog();
        // Empty and whitespace-only tokens are refused before anything is sent.
        for (String token : new String[]{"", " \n "}) {
            phone.type("Manual_Network_Token_Text_Edit", token);
            phone.tap("Manual_Network_Token_Connect_Button");
            assertEquals(s(R.string.NO_TOKEN_ERROR), ShadowToast.getTextOfLatestToast());
            assertTrue(manual.isShowing());
        }
        // A token no network has reaches the server and returns as a join error, with no progress
        // left showing.
        phone.type("Manual_Network_Token_Text_Edit", "Q99999999");
        phone.tap("Manual_Network_Token_Connect_Button");
        phone.until(() -> s(R.string.NETWORK_JOIN_ERROR).equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(main.progressDialog.isShowing() || WalkieTalkieService.networkConnected);

        phone.tap("Main_Network_Button");
        phone.tap("Network_Mode_Join_Button");
        phone.tap("Join_Network_Menu_Search_Button");
        // No public network exists in this test, so the search only toasts.
        phone.until(() -> s(R.string.NO_PUBLIC_NETWORK_AVAILABLE).equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    @Test
    public void changeAsksNonMembersInPttOnlyModeToGoPremium() {
        // With serverFlag set but MEM7 unset, Change still leads straight to the chooser.
        WalkieTalkieService.serverFlag = true;
        // Passes the dialog to runOnUiThread as a Runnable; under Robolectric the test thread is
        // the main thread.
        main.runOnUiThread(new NetworkInfoDialog(main, "Q12345678", "Crew"));
        assertEquals(s(R.string.PRIVATE_NETWORK), text("Network_Info_Type_View"));
        phone.tap("Network_Info_Change_Button");
        assertNotNull(phone.find("Network_Mode_Create_Button"));
        // With MEM7 set too, Change hides the info and shows the Premium prompt instead.
        prefs().edit().putString("MEM7", "u1").commit();
        main.runOnUiThread(new NetworkInfoDialog(main, "Q12345678", "Crew"));
        Dialog info = phone.dialog();
        phone.tap("Network_Info_Change_Button");
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing() && !info.isShowing());
        assertEquals(s(R.string.PREMIUM), shadowOf(prompt).getTitle());
        assertEquals(s(R.string.DEMO_MESSAGE), shadowOf(prompt).getMessage());
        // With MEM2 true as well, Change goes through to the chooser again.
        prefs().edit().putBoolean("MEM2", true).commit();
        main.runOnUiThread(new NetworkInfoDialog(main, "Q12345678", "Crew"));
        phone.tap("Network_Info_Change_Button");
        assertNotNull(phone.find("Network_Mode_Create_Button"));
    }
}
