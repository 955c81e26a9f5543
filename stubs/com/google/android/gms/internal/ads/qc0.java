// Stands in for a bundled splitter strategy that cuts a text at every character the separator
// matches; "a,b,,c" on ',' gives "a", "b", "", "c".
package com.google.android.gms.internal.ads;

import app.ads.EventDispatcher;

import java.util.ArrayList;
import java.util.Iterator;

public final class qc0 implements en1 {
    public final int variant;
    public final om1 separator;

    public qc0(int variant, om1 separator) {
        this.variant = variant;
        this.separator = separator;
    }

    @Override
    public Iterator g(EventDispatcher splitter, CharSequence text) {
        ArrayList<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i <= text.length(); i++) {
            if (i == text.length() || separator.matches(text.charAt(i))) {
                parts.add(text.subSequence(start, i).toString());
                start = i + 1;
            }
        }
        return parts.iterator();
    }
}
