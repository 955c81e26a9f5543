// Stands in for a common library's quiet close: closes the stream and drops an IOException.
package util.proc;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {
    // null is allowed and skipped.
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
