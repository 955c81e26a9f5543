/*
 * Contract for shortening a stack trace to a possibly smaller array.
 */
package trace;

public interface StackTraceFilter {
    StackTraceElement[] trim(StackTraceElement[] elements);
}
