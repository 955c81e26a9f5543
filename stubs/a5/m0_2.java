package a5;

// Stands in for the consent SDK's provider interface (one object on each call).
public interface m0_2<T> {
    T b_4();
}
