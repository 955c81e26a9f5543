// Stands in for the consent SDK's internal error; a() gives the public form error.
package a5;

public final class s0_2 {
    private final String message;
    private final int code;

    public s0_2(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public com.google.android.ump.FormError a() {
        return new com.google.android.ump.FormError(code, message);
    }
}
