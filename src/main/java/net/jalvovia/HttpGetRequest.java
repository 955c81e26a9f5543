/*
 * Performs a single HTTPS GET. execute builds the full URL from params with buildUrl and logs it
 * at verbose level under the FirebaseCrashlytics tag. It sends each entry of headers as a request
 * property and reads the whole response body as UTF-8. It returns the body together with the
 * status code as an HttpResponse. The stream and the connection are closed in finally, even when a
 * read throws.
 */
package net.jalvovia;

import android.util.Log;

import com.google.firebase.crashlytics.internal.network.HttpResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public final class HttpGetRequest {
    public final String url;
    public final Map<String, String> params;
    /**
     * Starts empty; entries added before execute are sent with the request.
     */
    public final HashMap headers;

    public final HttpResponse execute() throws IOException {
        String body = null;
        HttpsURLConnection connection = null;
        int responseCode;
        InputStream stream = null;
        try {
            String reqUrl = HttpGetRequest.buildUrl(this.url, this.params);
            String message = "GET Request URL: " + reqUrl;
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null);
            }
            // The cast requires an https URL; a plain http URL makes it throw ClassCastException.
            connection = (HttpsURLConnection) new URL(reqUrl).openConnection();
            // Both the read and the connect step time out after 10000 ms (10 s).
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            for (Map.Entry header : (Set<Map.Entry>) this.headers.entrySet()) {
                connection.addRequestProperty((String) header.getKey(), (String) header.getValue());
            }
            connection.connect();
            responseCode = connection.getResponseCode();
            // For error statuses, HttpURLConnection throws IOException here, so those responses
            // propagate as exceptions instead of being returned.
            stream = connection.getInputStream();
            if (stream != null) {
                Reader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                // Reads 8192-char chunks until read returns -1, appending only the count actually
                // read.
                char[] buffer = new char[8192];
                StringBuilder builder = new StringBuilder();
                int read;
                do {
                    read = reader.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    builder.append(buffer, 0, read);
                } while (true);
                // body stays null when the connection gives no stream.
                body = builder.toString();
            }
        } finally {
            if (stream != null) {
                stream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        // responseCode is always assigned here, because any earlier failure throws out of the
        // method.
        return new HttpResponse(body, responseCode);
    }

    public HttpGetRequest(String url, HashMap map) {
        super();
        this.url = url;
        // Iterated by buildUrl on every execute call.
        this.params = map;
        this.headers = new HashMap();
    }

    /**
     * Joins the entries as key=value pairs separated by &. Only values are URL-encoded as UTF-8,
     * and null values become empty.
     */
    public static String buildUrl(String url, Map map) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        Iterator iterator = map.entrySet().iterator();
        // An empty map makes next() throw NoSuchElementException, so params needs at least one
        // entry.
        Map.Entry entry = (Map.Entry) iterator.next();
        sb.append((String) entry.getKey());
        sb.append("=");
        String value = (String) entry.getValue();
        if (value == null) {
            value = "";
        }
        // Form encoding turns a space into +, so "a b" becomes "a+b".
        sb.append(URLEncoder.encode(value, "UTF-8"));
        while (iterator.hasNext()) {
            Map.Entry next = (Map.Entry) iterator.next();
            sb.append("&");
            sb.append((String) next.getKey());
            sb.append("=");
            String value2 = (String) next.getValue();
            if (value2 == null) {
                value2 = "";
            }
            sb.append(URLEncoder.encode(value2, "UTF-8"));
        }
        String query = sb.toString();
        if (query.isEmpty()) {
            return url;
        }
        // With query b=2: "path?a=1" becomes "path?a=1&b=2", "path?a=1&" becomes "path?a=1&b=2",
        // and "path" becomes "path?b=2".
        if (url.contains("?")) {
            if (url.endsWith("&")) {
                return url + query;
            }
            query = "&" + query;

            return url + query;
        }

        return url + "?" + query;
    }
}
