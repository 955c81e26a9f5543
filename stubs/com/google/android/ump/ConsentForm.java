// Stands in for the consent SDK's form dismissed listener.
package x6;

public interface a_2 {
    void a();
}
