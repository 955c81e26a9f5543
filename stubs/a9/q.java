// Stands in for the socket.io client's close task; closes the io.socket Socket.
package a9;

public final class q implements Runnable {
    public final k_2 socket;

    public q(k_2 socket) {
        this.socket = socket;
    }

    @Override
    public void run() {
        socket.socket.close();
        socket.b = false;
    }
}
