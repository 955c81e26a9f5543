package adrequest;

// Stands in for the ads SDK's load ad error.
public class AdLoadError extends ads.AdLoadError {
    public AdLoadError(String message) {
        super(message);
    }
}
