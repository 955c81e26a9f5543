// Stands in for the consent SDK's consent information update failure listener.
package adsdk;

public interface PlaybackListener {
    void onFailure(x6.e_2 error);
}
