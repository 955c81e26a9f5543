// Stands in for Firebase's component registrar processor: turns a registrar's components into the
// list to use.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrarProcessor {
    List<Component<?>> processRegistrar(ComponentRegistrar registrar);
}
