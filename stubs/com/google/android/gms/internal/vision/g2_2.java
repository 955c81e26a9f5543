// Stands in for the vision library's barcode detector options: p is the set of barcode formats
// (0x0100 is QR code).
package com.google.android.gms.internal.vision;

public final class g2_2 {
    public int p;
}
