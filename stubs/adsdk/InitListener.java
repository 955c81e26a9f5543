package adsdk;

// Stands in for the consent SDK's consent information update success listener.
public interface InitListener {
    void onSuccess();
}
