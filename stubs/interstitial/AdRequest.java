// Stands in for the ads SDK's ad request and its builder (the blank ad needs no settings).
package interstitial;

public final class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static final class Builder {
    }
}
