/*
 * Shortens stack traces longer than 1024 frames. Each filter is tried in order, and the first
 * result of 1024 frames or fewer is returned. Failing that, the last result goes through a
 * middle-out strategy capped at 1024.
 */
package trace;

import com.google.firebase.crashlytics.internal.stacktrace.MiddleOutStrategy;

public final class StackTraceFilterChain implements StackTraceFilter {
    public final MiddleOutStrategy middleOutStrategy;
    public final StackTraceFilter[] filters;

    public StackTraceFilterChain(StackTraceFilter... filters) {
        this.filters = filters;
        this.middleOutStrategy = new MiddleOutStrategy(1024);
    }

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] elements) {
        // Traces of 1024 frames or fewer are returned as they are, without running any filter.
        if (elements.length <= 1024) {
            return elements;
        }
        StackTraceFilter[] filters = this.filters;
        int length = filters.length;
        StackTraceElement[] result = elements;
        int i = 0;
        while (i < length) {
            // Every filter receives the original elements rather than the previous filter's
            // output, so filters do not compound.
            StackTraceElement[] trim = filters[i].trim(elements);
            if (trim.length > 1024) {
                i++;
                result = trim;
            } else {
                result = trim;
                // Setting i to length ends the loop with the first short enough result.
                i = length;
            }
        }
        // With no filters, or none short enough, the last result is cut by the middle-out strategy.
        if (result.length > 1024) {
            result = this.middleOutStrategy.getTrimmedStackTrace(result);
        }
        return result;
    }
}
