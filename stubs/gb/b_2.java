// Stands in for the bundled JSON library's exception; carries Android's org.json JSONException.
package gb;

public final class b_2 extends Exception {
    public b_2(Throwable cause) {
        super(cause);
    }
}
