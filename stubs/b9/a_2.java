// Stands in for the socket.io client's Emitter; only its listener type is used.
package b9;

public final class a_2 {
    public interface a_3 {
        void a(Object... args);
    }
}
