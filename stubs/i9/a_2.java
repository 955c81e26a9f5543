// Stands in for the socket.io client's event thread; hands on to io.socket.thread.EventThread.
package i9;

import io.socket.thread.EventThread;

public final class a_2 {
    public static void a(Runnable task) {
        EventThread.exec(task);
    }
}
