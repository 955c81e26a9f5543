/*
 * Not-found reader error with one shared INSTANCE.
 */
package barcode.core;

@SuppressWarnings("serial")
public final class NotFoundException extends ReaderException {

    public static final NotFoundException INSTANCE = new NotFoundException();
}
