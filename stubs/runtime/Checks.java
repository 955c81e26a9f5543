// Stands in for the Kotlin runtime's null-safe equality check (Intrinsics.areEqual).
package runtime;

public final class Checks {
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
