// Stands in for Play Billing's immutable list; t is the empty one.
package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.List;

public final class b_2 {
    public static final List<Object> t = Collections.emptyList();
}
