package nava.apps.eziercall;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.WalkieTalkieServer;

/**
 * The app's start (not one of the tests): runs the app from its launcher intent and takes the
 * user's part from the lines of the file named by start.input (start.sh writes what is typed):
 * "tap ID", "type ID TEXT", "allow", "deny", "wait SECONDS", "back", "screenshot NAME", "quit".
 * A server stand-in is started on the server address when none answers there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        URI address = URI.create(System.getProperty("eziercall.server", "http://127.0.0.1:3000"));
        WalkieTalkieServer server = null;
        try (Socket probe = new Socket()) {
            probe.connect(new InetSocketAddress(address.getHost(), address.getPort()), 500);
        } catch (Exception e) {
            server = new WalkieTalkieServer(address.getPort());
            server.start();
        }
        Phone phone = new Phone();
        phone.launch();
        try (BufferedReader input = new BufferedReader(new FileReader(System.getProperty("start.input")))) {
            while (true) {
                String line = input.readLine();
                if (line == null) {
                    phone.run(100, 100);
                    continue;
                }
                String[] words = line.trim().split(" ", 3);
                System.out.println("> " + line);
                try {
                    switch (words[0]) {
                        case "tap": phone.tap(words[1]); break;
                        case "type": phone.type(words[1], words.length > 2 ? words[2] : ""); break;
                        case "allow": phone.answer(true); break;
                        case "deny": phone.answer(false); break;
                        case "wait": phone.run((long) (Double.parseDouble(words[1]) * 1000), 50); break;
                        case "back": phone.back(); break;
                        case "screenshot": System.out.println("saved " + phone.screenshot(words[1])); break;
                        case "quit": return;
                        case "": break;
                        default: System.out.println("unknown command: " + words[0]);
                    }
                } catch (Exception | AssertionError e) {
                    System.out.println("failed: " + e);
                }
            }
        } finally {
            if (server != null) {
                server.stop();
            }
        }
    }
}
