package ads;

// Stands in for the ads SDK's ad error.
public class AdLoadError extends Exception {
    public AdLoadError(String message) {
        super(message);
    }
}
