/*
 * Checks the online member list and the request to an offline member, with extra members played by
 * raw socket.io clients. member() signs a client in and blocks until server-connected, adding
 * every warning-message text to a list shared across client threads; network() has a member create
 * a non-public network and returns its token. Each socket is kept in members so closeMembers can
 * shut them after each test, including a second session opened for the same phone id.
 */
package nava.apps.eziercall;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.engineio.client.transports.WebSocket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import widget.RoundedFrame;

@RunWith(RobolectricTestRunner.class)
public class PeopleTest extends ServerSession {
    final List<Socket> members = new ArrayList<>();
    /**
     * Copy-on-write because socket callbacks add from client threads while the test thread reads.
     */
    final List<String> warnings = new CopyOnWriteArrayList<>();

    @After
    public void closeMembers() {
        members.forEach(Socket::close);
    }

    // Another phone: a plain socket.io client that signs in as the app does
    Socket member(String phoneId, String name) throws Exception {
        IO.Options options = new IO.Options();
        options.forceNew = true;
        options.transports = new String[]{WebSocket.NAME};
        Socket socket = IO.socket("http://127.0.0.1:" + server.port, options);
        // 15 arguments, all empty strings except the phone id at index 1 and the name at index 2.
        Object[] request = new Object[15];
        Arrays.fill(request, "");
        request[1] = phoneId;
        request[2] = name;
        CompletableFuture<Object> connected = new CompletableFuture<>();
        // The connect request goes out only after authenticated, once the server has signed the
        // socket in.
        socket.on("authenticated", args -> socket.emit("user-connect-request", request));
        // Listeners are registered before connect so no early event is lost.
        socket.on("server-connected", args -> connected.complete(args[0]));
        socket.on("warning-message", args -> warnings.add((String) args[2]));
        socket.connect();
        socket.emit("authentication", new JSONObject().put("YOUR_SOCKET_USER", "user").put("YOUR_SOCKET_PASSWORD", "pass"));
        members.add(socket);
        // Blocks up to 10 seconds and throws TimeoutException if the server never confirms.
        connected.get(10, SECONDS);
        return socket;
    }

    // Bob's new network "Crew"
    String network(Socket bob) throws Exception {
        CompletableFuture<String> token = new CompletableFuture<>();
        bob.on("network-token-response", args -> token.complete((String) args[4]));
        // The last argument false asks for a non-public network; the token comes back as reply
        // argument 4.
        bob.emit("user-new-network-token-request", "", "bob-phone", "Bob", "Crew", false);
        return token.get(10, SECONDS);
    }

    String online() {
        return main.onlineUsersText.getText().toString();
    }

    @Test
    public void membersAreListedAndAnOfflineOneIsAskedToJoin() throws Exception {
        connect("Alice");
        Socket bob = member("bob-phone", "Bob");
        main.joinNetwork(network(bob));
        // The count includes this phone, while IDSet leaves it out, so two online gives one entry.
        phone.until(() -> main.IDSet != null && online().equals("Online Users: 2"), 10000);
        // This phone is left out of the list
        assertArrayEquals(new String[]{"bob-phone"}, main.IDSet);
        // While Bob is online his row is fully opaque, shows his name in child 1 and wraps the
        // name view in a RoundedFrame, and the Call button's parent is attached nowhere.
        LinearLayout row = main.NameLists[0];
        assertEquals("Bob", ((TextView) row.getChildAt(1)).getText().toString());
        assertTrue(main.NameViewSet[0].getParent() instanceof RoundedFrame);
        assertEquals(1f, row.getAlpha(), 0);
        assertNull(((View) main.CallButtons[0].getParent()).getParent());
        // Bob goes offline: the online list dims his row, the new member list gives him a Call button
        bob.close();
        // The list is rebuilt, so the row object changes; both the old and the new row fade to 0.2
        // alpha.
        phone.until(() -> main.NameLists[0] != row && online().equals("Online Users: 1"), 10000);
        assertEquals(0.2f, row.getAlpha(), 0.001f);
        assertEquals(0.2f, main.NameLists[0].getAlpha(), 0.001f);
        // Offline, the Call button sits inside the name frame.
        assertSame(main.NameFrames[0], ((View) main.CallButtons[0].getParent()).getParent());
        main.CallButtons[0].performClick();
        AlertDialog ask = (AlertDialog) phone.dialog();
        assertEquals("Ask this user to join your network?", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // 50 ms of looper time lets the confirmation toast post.
        phone.run(50, 0);
        assertEquals("Your request was sent", ShadowToast.getTextOfLatestToast());
        // The stand-in keeps the request and tells Bob once he is back
        member("bob-phone", "Bob");
        phone.until(() -> warnings.contains("Alice asks you to join Crew"), 10000);
    }

    @Test
    public void aNameGivenAfterConnectingReachesTheOtherMembersWithTheJoinRequest() throws Exception {
        // Connects with an empty name, then sets the nickname before joining, so the join itself
        // must carry the new name.
        connect("");
        Socket bob = member("bob-phone", "Bob");
        List<String> lists = new CopyOnWriteArrayList<>();
        // Argument 1 of list-of-network-users is the member list; its text is searched for Alice's
        // user_name entry.
        bob.on("list-of-network-users", args -> lists.add(args[1].toString()));
        String token = network(bob);
        main.saveNickname("Alice");
        main.joinNetwork(token);
        phone.until(() -> lists.stream().anyMatch(list -> list.contains("\"user_name\":\"Alice\"")), 10000);
    }
}
