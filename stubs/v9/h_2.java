// Stands in for the Kotlin runtime's lambda base class, which records the function's arity.
package v9;

public abstract class h_2 {
    public final int arity;

    public h_2(int arity) {
        this.arity = arity;
    }
}
