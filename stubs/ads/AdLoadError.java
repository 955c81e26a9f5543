// Stands in for the ads SDK's ad error.
package ads;

public class AdLoadError extends Exception {
    public AdLoadError(String message) {
        super(message);
    }
}
