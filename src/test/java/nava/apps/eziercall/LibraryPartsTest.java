/*
 * Checks library helpers that need no Android: a helper that adds suppressed exceptions by
 * reflection, a chain that tries stack trace filters in order and trims oversized traces, and
 * barcode value types.
 */
package nava.apps.eziercall;

import static org.junit.Assert.*;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.throwable.SuppressionHelper;
import barcode.core.MatrixSize;
import barcode.core.NotFoundException;
import trace.StackTraceFilter;
import trace.StackTraceFilterChain;

public class LibraryPartsTest {
    static StackTraceElement[] trace(int n) {
        StackTraceElement[] t = new StackTraceElement[n];
        // Element i has line number i, so the line numbers show which original positions survive
        // trimming.
        for (int i = 0; i < n; i++) t[i] = new StackTraceElement("C", "m" + i, null, i);
        return t;
    }

    @Test
    public void suppressionHelperAddsAndRethrowsReflectionFailuresUnchanged() {
        SuppressionHelper helper = new SuppressionHelper();
        Exception cause = new Exception(), other = new Exception();
        helper.addSuppressedSafely(cause, other);
        assertArrayEquals(new Throwable[]{other}, cause.getSuppressed());
        // Self-suppression makes addSuppressed throw, which reaches the caller still wrapped
        Throwable thrown = assertThrows(Throwable.class, () -> helper.addSuppressedSafely(cause, cause));
        assertTrue(thrown instanceof InvocationTargetException);
        assertTrue(thrown.getCause() instanceof IllegalArgumentException);
    }

    @Test
    public void filterChainStopsAtTheFirstShortEnoughTraceElseTrimsTheMiddle() {
        StackTraceElement[] small = trace(1024), big = trace(3000);
        List<StackTraceElement[]> seen = new ArrayList<>();
        StackTraceFilter tooLong = t -> { seen.add(t); return trace(2000); };
        StackTraceFilter fits = t -> { seen.add(t); return trace(10); };
        StackTraceFilter never = t -> { throw new AssertionError(); };
        // A 1024-element trace already fits, so no filter is called; never would fail if it were.
        assertSame(small, new StackTraceFilterChain(never).trim(small));
        // tooLong's 2000 elements are still too many, so fits runs next on the original trace
        // (seen holds big twice) and its 10 elements end the chain before never.
        assertEquals(10, new StackTraceFilterChain(tooLong, fits, never).trim(big).length);
        assertEquals(List.of(big, big), seen);
        for (StackTraceElement[] out : new StackTraceElement[][]{
                new StackTraceFilterChain(tooLong).trim(big), new StackTraceFilterChain().trim(big)}) {
            assertEquals(1024, out.length);
            assertEquals(511, out[511].getLineNumber());
            assertEquals(out[512].getLineNumber(), out[1023].getLineNumber() - 511);
        }
    }

    @Test
    public void matrixSizeRejectsNegativesAndNotFoundHasNoTrace() {
        assertThrows(IllegalArgumentException.class, () -> new MatrixSize(-1, 3));
        assertEquals(new MatrixSize(2, 3), new MatrixSize(2, 3));
        assertEquals(65429, new MatrixSize(2, 3).hashCode());
        assertEquals("0x3", new MatrixSize(0, 3).toString());
        // The shared NotFoundException carries no stack trace.
        assertEquals(0, NotFoundException.INSTANCE.getStackTrace().length);
    }
}
