// Stands in for the Kotlin runtime's two-argument function type (Function2).
package u9;

public interface p_2<P1, P2, R> {
    R j(P1 p1, P2 p2);
}
