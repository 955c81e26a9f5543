// Stands in for the Kotlin runtime's one-argument function type (Function1).
package u9;

public interface l_2<P, R> {
    R h(P p);
}
