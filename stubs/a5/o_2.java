// Stands in for the consent SDK's form data: base URL (a) and the form's HTML page (b).
package a5;

public final class o_2 {
    public final String a;
    public final String b;

    public o_2(String baseUrl, String html) {
        a = baseUrl;
        b = html;
    }
}
