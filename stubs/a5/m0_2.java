// Stands in for the consent SDK's provider interface (one object on each call).
package a5;

public interface m0_2<T> {
    T b_4();
}
