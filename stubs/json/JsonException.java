// Stands in for AdMob's JSON failure: a value could not be put.
package json;

public final class JsonException extends Exception {
    public JsonException(Throwable cause) {
        super(cause);
    }
}
