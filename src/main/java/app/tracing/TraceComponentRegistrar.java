package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import e7.c_2;
import e7.g;

import java.util.ArrayList;
import java.util.List;

public final class TraceComponentRegistrar implements g {

  // Wraps the factory of every named component so that its creation is traced
  @Override
  public List<c_2<?>> a(ComponentRegistrar registrar) {
    List<c_2<?>> components = new ArrayList<>();
    for (c_2<?> component : registrar.getComponents()) {
      // Components with a null a pass through unchanged; only those with a non-null a get traced.
      if (component.a == null) {
        components.add(component);
      } else {
        String traceName = component.a;
        TraceInterceptor interceptor = new TraceInterceptor(traceName, component);
        // Builds a new c_2 from the original's a to e and g, passing the interceptor sixth. Output
        // keeps the registrar's order and size.
        components.add(new c_2<>(traceName, component.b, component.c, component.d, component.e, interceptor, component.g));
      }
    }
    return components;
  }
}
