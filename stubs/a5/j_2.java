// Stands in for the consent SDK's pair of form load listeners.
package a5;

public final class j_2 {
    public final x6.g a;
    public final x6.f_2 b;

    public j_2(x6.g success, x6.f_2 failure) {
        a = success;
        b = failure;
    }
}
