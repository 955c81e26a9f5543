/*
 * Checks HttpGetRequest against a local HTTPS server started once per class with a freshly
 * generated self-signed key, which startServer also makes the trust of the JVM-wide default HTTPS
 * socket factory; stopServer restores the previous factory. The server echoes the raw query and
 * the X-Test header, answering 404 for /missing and 200 otherwise. buildUrl is tested on its own,
 * without the network.
 */
package net.jalvovia;

import static org.junit.Assert.*;

import com.google.firebase.crashlytics.internal.network.HttpResponse;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.*;
import javax.net.ssl.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
// Robolectric's Conscrypt provider breaks the JDK's own TLS, which the connection uses
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HttpGetRequestTest {
    static HttpsServer server;
    static SSLSocketFactory oldFactory;
    static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        // A self-signed certificate for 127.0.0.1, trusted as the default for HTTPS connections
        File store = File.createTempFile("cert", ".p12");
        // keytool must create the store itself, so only the temp file's unique name is kept.
        store.delete();
        char[] pass = "secret".toCharArray();
        assertEquals(0, new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
            "-alias", "t", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1",
            "-validity", "2", "-keystore", store.getPath(), "-storepass", "secret").start().waitFor());
        KeyStore keys = KeyStore.getInstance(store, pass);
        store.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("PKIX");
        kmf.init(keys, pass);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX");
        // The same store serves as trust material, so the client accepts the server's own
        // certificate.
        tmf.init(keys);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", ex -> {
            // A missing header concatenates as null; in the first test the body comes out as
            // "q=a+b%26c yes".
            byte[] body = (ex.getRequestURI().getRawQuery() + " " + ex.getRequestHeaders().getFirst("X-Test")).getBytes();
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/missing") ? 404 : 200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        base = "https://127.0.0.1:" + server.getAddress().getPort();
        // Saved because the default factory is JVM-wide; stopServer puts it back.
        oldFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
    }

    @AfterClass
    public static void stopServer() {
        HttpsURLConnection.setDefaultSSLSocketFactory(oldFactory);
        server.stop(0);
    }

    @Test
    public void executeSendsTheQueryAndHeadersAndReturnsBodyAndCode() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("q", "a b&c");
        HttpGetRequest request = new HttpGetRequest(base + "/s", params);
        request.headers.put("X-Test", "yes");
        HttpResponse response = request.execute();
        assertEquals(200, response.code);
        // Encoding turns the space into + and & into %26, so the value cannot split into a second
        // pair.
        assertEquals("q=a+b%26c yes", response.body);
        // Error statuses throw from the body read
        assertThrows(IOException.class, () -> new HttpGetRequest(base + "/missing", params).execute());
    }

    @Test
    public void buildUrlJoinsEncodedPairsWithTheRightSeparator() throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("a", "x y");
        params.put("k k", null);
        // Only the value is encoded: the key keeps its space, and a null value ends as an empty
        // value after =.
        assertEquals("http://h/p?a=x+y&k k=", HttpGetRequest.buildUrl("http://h/p", params));
        assertEquals("http://h/p?z=1&a=x+y&k k=", HttpGetRequest.buildUrl("http://h/p?z=1", params));
        // A trailing & is reused rather than doubled.
        assertEquals("http://h/p?z=1&a=x+y&k k=", HttpGetRequest.buildUrl("http://h/p?z=1&", params));
        // An empty map is expected to throw rather than give back the bare URL.
        assertThrows(NoSuchElementException.class, () -> HttpGetRequest.buildUrl("http://h/p", new HashMap<>()));
    }
}
