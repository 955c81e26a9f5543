// Stands in for the consent SDK's caching provider: asks its source once, then keeps the object.
package a5;

public final class j0_2<T> implements m0_2<T> {
    private final m0_2<T> source;
    private T value;

    private j0_2(m0_2<T> source) {
        this.source = source;
    }

    public static <T> m0_2<T> a(m0_2<T> source) {
        return new j0_2<>(source);
    }

    @Override
    public synchronized T b_4() {
        if (value == null) {
            value = source.b_4();
        }
        return value;
    }
}
