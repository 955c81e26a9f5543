// Stands in for the consent SDK's late-bound provider: hands on to p, set once after construction.
package a5;

public final class i0_2<T> implements m0_2<T> {
    public m0_2<T> p;

    @Override
    public T b_4() {
        return p.b_4();
    }
}
