// Stands in for the socket.io client's factory (IO.socket); hands on to io.socket:socket.io-client.
package a9;

import io.socket.client.IO;
import io.socket.engineio.client.transports.WebSocket;

import java.net.URISyntaxException;

public final class b_2 {
    // A new socket for the server named by the setting eziercall.server, not yet connected
    public static k_2 a() throws URISyntaxException {
        IO.Options options = new IO.Options();
        options.forceNew = true;
        // Websocket only: a polling-to-websocket upgrade can garble a binary emit
        options.transports = new String[]{WebSocket.NAME};
        return new k_2(IO.socket(System.getProperty("eziercall.server", "http://127.0.0.1:3000"), options));
    }
}
