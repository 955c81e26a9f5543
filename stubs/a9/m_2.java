// Stands in for the socket.io client's open task; applies the a9.h_2 settings to io.socket's Manager and connects.
package a9;

import io.socket.client.Manager;

public final class m_2 implements Runnable {
    public final k_2 socket;

    public m_2(k_2 socket) {
        this.socket = socket;
    }

    @Override
    public void run() {
        h_2 settings = socket.e;
        Manager manager = socket.socket.io();
        manager.reconnection(settings.c);
        manager.reconnectionDelay(settings.h.a);
        manager.reconnectionDelayMax(settings.h.b);
        manager.timeout(settings.i);
        socket.socket.connect();
    }
}
