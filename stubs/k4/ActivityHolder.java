// Stands in for the Kotlin runtime's null check (Intrinsics.checkNotNull).
package k4;

public final class ActivityHolder {
    // Throws NullPointerException for null, otherwise does nothing.
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
