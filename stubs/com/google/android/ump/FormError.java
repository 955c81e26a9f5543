// Stands in for the consent SDK's form error: message (a) and code (b).
package x6;

public final class e_2 {
    public final String a;
    public final int b;

    public e_2(int code, String message) {
        a = message;
        b = code;
    }
}
