// Stands in for the socket.io client's Socket; hands on to io.socket.client.Socket, turning
// gb.c_2 / gb.a_2 into org.json on the way out and back on the way in.
package a9;

import b9.a_2;

import gb.c_2;

import io.socket.client.Socket;

public final class k_2 {
    public final Socket socket;
    public final h_2 e = new h_2();
    // True while connected
    public volatile boolean b;

    public k_2(Socket socket) {
        this.socket = socket;
        socket.on(Socket.EVENT_CONNECT, args -> b = true);
        socket.on(Socket.EVENT_DISCONNECT, args -> b = false);
    }

    // emit
    public final void a(String event, Object... args) {
        Object[] out = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            out[i] = c_2.out(args[i]);
        }
        socket.emit(event, out);
    }

    // off: drops every listener of the event
    public final void b(String event) {
        socket.off(event);
    }

    // on: the listener runs on the client's event thread
    public final void d(String event, a_2.a_3 listener) {
        socket.on(event, args -> {
            for (int i = 0; i < args.length; i++) {
                args[i] = c_2.in(args[i]);
            }
            listener.a(args);
        });
    }
}
