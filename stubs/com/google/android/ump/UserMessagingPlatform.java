// Stands in for the consent SDK's form load success listener.
package x6;

public interface g {
    void a(a5.k_2 form);
}
