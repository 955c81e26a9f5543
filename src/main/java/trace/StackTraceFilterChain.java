package trace;

import com.google.android.gms.internal.ads.ai0;

/**
 * Runs filters in turn until a trace fits in 1024 entries.
 */
public final class StackTraceFilterChain implements StackTraceFilter {
    public final ai0 cache;
    public final StackTraceFilter[] filters;

    public StackTraceFilterChain(StackTraceFilter... filters) {
        this.filters = filters;
        this.cache = new ai0(1024);
    }

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] elements) {
        // Traces of 1024 entries or fewer are returned unchanged.
        if (elements.length <= 1024) {
            return elements;
        }
        StackTraceFilter[] filters = this.filters;
        int length = filters.length;
        StackTraceElement[] result = elements;
        int i = 0;
        while (i < length) {
            // Every filter receives the original trace, not the previous filter's output.
            StackTraceElement[] trim = filters[i].trim(elements);
            if (trim.length > 1024) {
                i++;
                result = trim;
            } else {
                result = trim;
                i = length;
            }
        }
        // With no filters, or none short enough, the last result goes through the cache.
        if (result.length > 1024) {
            result = this.cache.b(result);
        }
        return result;
    }
}
