// Stands in for a bundled string helper: joins three strings.
package androidx.activity.result;

public final class d_2 {
    public static String a(String a, String b, String c) {
        return a + b + c;
    }
}
