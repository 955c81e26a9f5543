/*
 * Checked encoding error, built empty, with a message, or wrapping an
 * UnsupportedEncodingException.
 */
package barcode.core;

import java.io.UnsupportedEncodingException;

@SuppressWarnings("serial")
public final class WriterException extends Exception {

    public WriterException() {
        super();
    }

    public WriterException(String message) {
        super(message);
    }

    public WriterException(UnsupportedEncodingException cause) {
        super(cause);
    }
}
