// Stands in for the socket.io client's reconnection backoff: a is the delay, b the maximum delay (ms).
package z8;

public final class a_2 {
    public long a = 1000;
    public long b = 5000;
}
