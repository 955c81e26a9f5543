package license;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences wrapper. Keys: MEM1 nickname, MEM2 premium (written only by
 * SubscriptionChecker), MEM3 power on, MEM4 policy accepted, MEM5 network token, MEM6 network
 * name, MEM7 user id, MEM8 sample rate, MEM9 user info, MEM10-14 settings, MEM15/16 rating,
 * MEM17 push token, MEM18 account info.
 */
public class LicenseManager {

    public final SharedPreferences preferences;

    private LicenseManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    // The framework keeps one SharedPreferences per name, so every wrapper shares the same values.
    public static LicenseManager getInstance(Context context) {
        return new LicenseManager(context);
    }

    public String getNickname() {
        return preferences.getString("MEM1", "");
    }

    // A returning user is a member.
    public boolean isMember() {
        return preferences.getBoolean("MEM2", false);
    }

    public boolean isPowerOn() {
        return preferences.getBoolean("MEM3", true);
    }

    public void setPolicyAccepted(boolean accepted) {
        preferences.edit().putInt("MEM4", accepted ? 1 : 0).commit();
    }

    public String getToken() {
        return preferences.getString("MEM5", "");
    }

    public void setToken(String token) {
        preferences.edit().putString("MEM5", token).commit();
    }

    public String getUserId() {
        return preferences.getString("MEM7", "");
    }

    public String getUserInfo() {
        return preferences.getString("MEM9", "");
    }

    public String getAccountInfo() {
        return preferences.getString("MEM18", "");
    }
}
