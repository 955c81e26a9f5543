/*
 * Launches the app the way a user would and checks that it gets through the splash, privacy
 * consent and permission prompt to the main activity, bound to the service and connected to a
 * server. The server is started once for the class and stopped after it.
 */
package nava.apps.eziercall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nava.apps.eziercall.Main.MainActivity;
import nava.apps.eziercall.Main.WalkieTalkieService;
import server.WalkieTalkieServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    static WalkieTalkieServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Phone.serve();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void startGoesThroughSplashToMainActivityWithTheServiceConnected() {
        Phone phone = new Phone();
        phone.launch();
        // Advances 2.1 s so the splash step is over before the privacy screen is checked.
        phone.run(2100, 0);
        assertNotNull(phone.find("Privacy_Policy_Text"));
        phone.tap("Privacy_Policy_Accept_Button");
        phone.answer(true);
        // The consent form's 10 s follow-up, then the 10 s redirect
        phone.run(21000, 0);
        MainActivity main = (MainActivity) phone.top();
        phone.until(() -> main.serviceBound && WalkieTalkieService.serverConnected, 10000);
        // The service the phone saw created is the one the main activity bound to.
        assertEquals(phone.service, main.service);
    }
}
