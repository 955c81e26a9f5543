// Stands in for Firebase's component registrar processor: turns a registrar's components into the list to use.
package e7;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface g {
    List<c_2<?>> a(ComponentRegistrar registrar);
}
