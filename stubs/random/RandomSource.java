// Stands in for the Kotlin runtime's Random base class.
package random;

public abstract class RandomSource {
    public abstract int nextInt();
}
