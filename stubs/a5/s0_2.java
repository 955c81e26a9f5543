// Stands in for the consent SDK's internal error; a() gives the public form error.
package a5;

public final class s0_2 {
    private final String message;
    private final int code;

    public s0_2(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public x6.e_2 a() {
        return new x6.e_2(code, message);
    }
}
