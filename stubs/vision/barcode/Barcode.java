// Stands in for the vision library's Barcode: one detected code.
package vision.barcode;

public final class Barcode {
    public final String rawValue;

    public Barcode(String rawValue) {
        this.rawValue = rawValue;
    }
}
