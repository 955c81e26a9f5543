// Stands in for the Kotlin runtime's platform strategy type made by SuppressionHelper.createStrategy.
package strategy;

public interface ThrowableStrategy {
}
