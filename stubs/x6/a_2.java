package x6;

// Stands in for the consent SDK's form dismissed listener.
public interface a_2 {
    void a();
}
