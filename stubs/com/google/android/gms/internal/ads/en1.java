// Stands in for a bundled splitter strategy (Guava Splitter.Strategy): cuts a text into parts.
package com.google.android.gms.internal.ads;

import app.ads.EventDispatcher;

import java.util.Iterator;

public interface en1 {
    Iterator g(EventDispatcher splitter, CharSequence text);
}
