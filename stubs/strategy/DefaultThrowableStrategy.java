// Stands in for the Kotlin runtime's default platform strategy.
package strategy;

public final class DefaultThrowableStrategy implements ThrowableStrategy {
}
