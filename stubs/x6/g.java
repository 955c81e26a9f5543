package x6;

// Stands in for the consent SDK's form load success listener.
public interface g {
    void a(a5.k_2 form);
}
