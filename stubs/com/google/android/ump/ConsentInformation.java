// Stands in for the consent SDK's consent information update success listener.
package adsdk;

public interface InitListener {
    void onSuccess();
}
