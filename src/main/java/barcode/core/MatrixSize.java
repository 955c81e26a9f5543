/*
 * Holds an immutable width and height that cannot be negative, with value equality, a hash and a
 * WIDTHxHEIGHT string form.
 */
package barcode.core;

public final class MatrixSize {

    public final int width;
    public final int height;

    public MatrixSize(int width, int height) {
        // Zero is allowed; only negative values throw.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException();
        }
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof MatrixSize)) {
            return false;
        }
        MatrixSize other = (MatrixSize) o;
        return width == other.width && height == other.height;
    }

    @Override
    public final int hashCode() {
        // For example, 3x4 hashes to 3 * 32713 + 4 = 98143.
        return width * 32713 + height;
    }

    @Override
    public final String toString() {
        return width + "x" + height;
    }
}
