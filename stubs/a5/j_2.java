// Stands in for the consent SDK's pair of form load listeners.
package a5;

public final class j_2 {
    public final com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadSuccessListener a;
    public final com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadFailureListener b;

    public j_2(com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadSuccessListener success, com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadFailureListener failure) {
        a = success;
        b = failure;
    }
}
