// Stands in for Crashlytics' middle-out trace trimmer: a trace longer than the limit keeps its
// first and last entries and loses the middle.
package com.google.firebase.crashlytics.internal.stacktrace;

public final class MiddleOutStrategy {
    public final int limit;

    public MiddleOutStrategy(int limit) {
        this.limit = limit;
    }

    // Keeps limit - limit / 2 entries from the top and limit / 2 from the bottom.
    public StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] elements) {
        if (elements.length <= limit) {
            return elements;
        }
        int back = limit / 2;
        int front = limit - back;
        StackTraceElement[] trimmed = new StackTraceElement[limit];
        System.arraycopy(elements, 0, trimmed, 0, front);
        System.arraycopy(elements, elements.length - back, trimmed, front, back);
        return trimmed;
    }
}
