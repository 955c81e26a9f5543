/*
 * Checks the service's connection life cycle against a WalkieTalkieServer run on a local port: the
 * connect handshake and the settings the server hands back, the profile dialog for an empty name,
 * the reconnect when no server-connected arrives in time, disconnect and stop-connection handling,
 * power-off, and the restart after the service is destroyed. Setup and teardown come from
 * ServerSession. Its connect stores the nickname, opens MainActivity, waits for a bound service
 * and a stored MEM17, taps power and waits for serverConnected. Server settings are passed as
 * eziercall.* system properties set before serve() starts the server, and the shared teardown
 * removes them.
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

import android.content.Context;
import android.content.Intent;

import com.corundumstudio.socketio.SocketIOServer;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import io.socket.client.Socket;
import nava.apps.eziercall.Main.MainActivity;
import nava.apps.eziercall.Main.RestartServiceReceiver;
import nava.apps.eziercall.Main.WalkieTalkieService;
import server.WalkieTalkieServer;

@RunWith(RobolectricTestRunner.class)
public class SessionTest extends ServerSession {

    // What the app sent as its user-connect-request, read off the stand-in's socket.io server
    List<Object> spyConnectRequest() throws Exception {
        // The private io field is reached by reflection; serve() must already have run so that
        // server and its socket.io server exist.
        Field field = WalkieTalkieServer.class.getDeclaredField("io");
        field.setAccessible(true);
        // A CopyOnWriteArrayList, because the listener adds from the server's thread while the
        // test thread reads the list.
        List<Object> request = new CopyOnWriteArrayList<>();
        // Fifteen Object slots let the listener decode up to 15 arguments of the request; the test
        // reads indices 1, 2, 12 and 14.
        Class<?>[] types = Collections.nCopies(15, Object.class).toArray(new Class<?>[0]);
        ((SocketIOServer) field.get(server)).addMultiTypeEventListener("user-connect-request", (client, data, ack) -> request.addAll(data.getArgs()), types);
        // The list stays empty until the app emits user-connect-request.
        return request;
    }

    @Test
    public void sessionConnectsSendsTheUserAndTakesTheServerSettings() throws Exception {
        // These are set before serve(), so the server starts with them; each one is then checked
        // on the app side after the connect.
        System.setProperty("eziercall.holdLimit", "7");
        System.setProperty("eziercall.blockTime", "3");
        System.setProperty("eziercall.releaseDelay", "4");
        System.setProperty("eziercall.serverSetting", "2");
        System.setProperty("eziercall.sampleRate", "16000");
        System.setProperty("eziercall.pttOnly", "true");
        serve();
        List<Object> request = spyConnectRequest();
        // MEM6 is stored before connecting and comes back as argument 12 of the connect request.
        prefs.edit().putString("MEM6", "Home").commit();
        connect("Alice");
        phone.until(() -> status().equals("User: Alice"), 5000);
        WalkieTalkieService service = phone.service;
        assertEquals(103, shadowOf(service).getLastForegroundNotificationId());
        assertTrue(WalkieTalkieService.socketAuthenticated && WalkieTalkieService.serverConnected);
        assertEquals(7, service.pttHoldLimit);
        assertEquals(3, WalkieTalkieService.pttBlockTime);
        assertEquals(4, service.pttReleaseDelay);
        assertEquals(2, MainActivity.serverSetting);
        assertTrue(WalkieTalkieService.serverFlag);
        assertEquals(16000, prefs.getInt("MEM8", 0));
        // The player's track takes the server's 16000 Hz rather than a value of its own.
        assertEquals(16000, service.audioPlayer.track.getSampleRate());
        // The push token made on the device, stored rotated left by 10 and handed to onNewToken
        String token = phone.app.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("push_token", "");
        // Rotating left by 10 moves the first ten characters to the end; for example,
        // abcdefghijklmnop becomes klmnopabcdefghij. A token shorter than 10 characters would make
        // substring throw.
        String rotated = token.substring(10) + token.substring(0, 10);
        assertEquals(rotated, prefs.getString("MEM17", ""));
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseMessagingService").stream().anyMatch(log -> log.msg.equals("Refreshed token: " + token)));
        // Index 1 carries the phone id, 2 the nickname, 12 the MEM6 value and 14 the rotated
        // token.
        assertEquals(Arrays.asList(WalkieTalkieService.phoneId, "Alice", "Home", rotated), Arrays.asList(request.get(1), request.get(2), request.get(12), request.get(14)));
        // A phone in no network is asked for one
        assertNotNull(phone.find("Network_Mode_Join_Button"));
    }

    @Test
    public void emptyNameOpensTheProfileDialog() throws Exception {
        // An empty nickname still goes through connect, and the test waits for any shown dialog
        // that holds the profile name field.
        connect("");
        phone.until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.findViewById(R.id.Profile_Name_Edit) != null), 5000);
        assertFalse(status().startsWith("User:"));
    }

    @Test
    public void noServerConnectedWithin6sReconnects() throws Exception {
        // With eziercall.user set to another name, the flags checked at the end stay false; open
        // is used instead of connect because connect would wait for serverConnected.
        System.setProperty("eziercall.user", "someone-else");
        open("Alice");
        phone.until(() -> WalkieTalkieService.socket != null && WalkieTalkieService.socket.connected(), 10000);
        Socket first = WalkieTalkieService.socket;
        // The socket is unchanged after 5 s, and a new connected one appears within the next 5 s,
        // so the replacement lands between 5 and 10 s.
        phone.run(5000, 0);
        assertSame(first, WalkieTalkieService.socket);
        phone.until(() -> WalkieTalkieService.socket != first && WalkieTalkieService.socket.connected(), 5000);
        assertFalse(first.connected());
        assertFalse(WalkieTalkieService.socketAuthenticated || WalkieTalkieService.serverConnected);
    }

    @Test
    public void disconnectClearsTheFlagsAndShowsConnectingUntilTheServiceIsDestroyed() throws Exception {
        connect("Alice");
        phone.until(() -> status().equals("User: Alice"), 5000);
        // Stopping the server drops the socket, and the status falls back to the connecting text
        // with all three flags cleared.
        server.stop();
        phone.until(() -> status().equals("Connecting to server…"), 10000);
        assertFalse(WalkieTalkieService.socketAuthenticated || WalkieTalkieService.serverConnected || WalkieTalkieService.networkConnected);
        // Destroyed while reconnecting, the service closes its socket
        Socket socket = WalkieTalkieService.socket;
        phone.service.onDestroy();
        assertNull(WalkieTalkieService.socket);
        // connected() is already false while the socket retries, so isActive turning false is what
        // shows that it was closed and not left retrying.
        phone.until(() -> !socket.isActive(), 5000);
    }

    @Test
    public void stopConnectionTurnsSocketsOffAndBlocksReconnects() throws Exception {
        connect("Alice");
        Socket socket = WalkieTalkieService.socket;
        // After the server stops connections, connectionStopped is set and serverConnected
        // cleared.
        server.stopConnections();
        phone.until(() -> !socket.connected(), 5000);
        assertTrue(WalkieTalkieService.connectionStopped);
        assertFalse(WalkieTalkieService.serverConnected);
        // startSockets after a stop must neither replace nor reconnect the socket: a further
        // second leaves the same, disconnected socket.
        phone.service.startSockets();
        phone.run(1000, 20);
        assertSame(socket, WalkieTalkieService.socket);
        assertFalse(socket.connected());
    }

    @Test
    public void powerOffConnectsNothing() throws Exception {
        // MEM3 is set as connect sets it, but power is never tapped; once MEM17 is stored, another
        // second passes and no socket has been made.
        prefs.edit().putBoolean("MEM3", false).commit();
        open("Alice");
        phone.until(() -> !prefs.getString("MEM17", "").isEmpty(), 5000);
        phone.run(1000, 20);
        assertNull(WalkieTalkieService.socket);
    }

    @Test
    public void destroyedServiceClosesItsSocketAndIsStartedAgain() throws Exception {
        connect("Alice");
        Socket socket = WalkieTalkieService.socket;
        phone.service.onDestroy();
        assertNull(WalkieTalkieService.socket);
        phone.until(() -> !socket.connected(), 5000);
        // The app then holds a RestartServiceReceiver registered for the RestartService action.
        assertTrue(shadowOf(phone.app).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.broadcastReceiver instanceof RestartServiceReceiver && wrapper.intentFilter.hasAction("RestartService")));
        // The system's restart: the receiver starts the service, which connects again
        WalkieTalkieService.serverConnected = false;
        WalkieTalkieService old = phone.service;
        // Nulled so that the assertNotSame below compares old against whatever service the
        // broadcast brings up.
        phone.service = null;
        phone.app.sendBroadcast(new Intent("RestartService"));
        phone.until(() -> WalkieTalkieService.serverConnected, 15000);
        assertNotSame(old, phone.service);
        assertNotSame(socket, WalkieTalkieService.socket);
    }
}
