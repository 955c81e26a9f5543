package nava.apps.eziercall;

import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Before;

import license.LicenseManager;
import nava.apps.eziercall.Main.MainActivity;
import nava.apps.eziercall.Main.WalkieTalkieService;
import server.WalkieTalkieServer;

/** Shared setup of the session tests: a server stand-in on a free port and the main screen. */
public abstract class ServerSession {
    WalkieTalkieServer server;
    Phone phone;
    MainActivity main;
    SharedPreferences prefs;

    @Before
    public void resetApp() {
        phone = new Phone();
        prefs = LicenseManager.getInstance(phone.app).preferences;
    }

    @After
    public void closeSession() {
        if (WalkieTalkieService.socket != null) {
            WalkieTalkieService.socketsOff();
        }
        if (server != null) {
            server.stop();
        }
        System.getProperties().keySet().removeIf(key -> key.toString().startsWith("eziercall."));
    }

    void serve() throws Exception {
        server = Phone.serve();
    }

    /** Opens the main screen as the splash leaves it. */
    MainActivity open(String nickname) throws Exception {
        if (server == null) {
            serve();
        }
        prefs.edit().putString("MEM1", nickname).commit();
        main = phone.open(MainActivity.class, new Intent(phone.app, MainActivity.class));
        return main;
    }

    // Powered on from the main screen once it is bound, so the session starts with the activity
    // listening.
    void connect(String nickname) throws Exception {
        prefs.edit().putBoolean("MEM3", false).commit();
        open(nickname);
        phone.until(() -> main.serviceBound && !prefs.getString("MEM17", "").isEmpty(), 5000);
        phone.tap("Main_Power_Button");
        phone.until(() -> WalkieTalkieService.serverConnected, 15000);
    }

    String status() {
        return main.statusText.getText().toString();
    }
}
