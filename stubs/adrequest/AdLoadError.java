// Stands in for the ads SDK's load ad error.
package adrequest;

public class AdLoadError extends ads.AdLoadError {
    public AdLoadError(String message) {
        super(message);
    }
}
