// Stands in for the consent SDK's provider of one fixed object.
package a5;

public final class l0_2<T> implements m0_2<T> {
    private final T value;

    public l0_2(T value) {
        this.value = value;
    }

    @Override
    public T b_4() {
        return value;
    }
}
