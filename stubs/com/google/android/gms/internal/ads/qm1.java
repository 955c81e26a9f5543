// Stands in for the matcher that matches no character (the splitter's default: nothing trimmed).
package com.google.android.gms.internal.ads;

public final class qm1 implements om1 {
    public static final qm1 p = new qm1();

    @Override
    public boolean matches(char c) {
        return false;
    }
}
