// Stands in for the socket.io client's Manager settings; a9.m_2 applies them to io.socket's Manager.
package a9;

public final class h_2 {
    public boolean c = true;
    public z8.a_2 h = new z8.a_2();
    public long i = 20000;
}
