package app.tracing;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

public final class TraceComponentRegistrar implements ComponentRegistrarProcessor {

  // Wraps the factory of every named component so that its creation is traced
  @Override
  public List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
    List<Component<?>> components = new ArrayList<>();
    for (Component<?> component : registrar.getComponents()) {
      // Components with no name pass through unchanged; only named ones get traced.
      if (component.name == null) {
        components.add(component);
      } else {
        String traceName = component.name;
        TraceInterceptor interceptor = new TraceInterceptor(traceName, component);
        // Builds a new component from the original's fields, with the interceptor as its factory.
        // Output keeps the registrar's order and size.
        components.add(new Component<>(traceName, component.providedInterfaces, component.dependencies, component.instantiation, component.type, interceptor, component.publishedEvents));
      }
    }
    return components;
  }
}
