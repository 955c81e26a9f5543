package app.tracing;

import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Delegates create to the wrapped component's factory inside a trace section; finally always
 * ends that section, even when the call throws.
 */
public final class TraceInterceptor implements ComponentFactory {

  public final String traceName;
  public final Component<?> component;

  @Override
  public Object create(ComponentContainer container) {
    try {
      Trace.beginSection(traceName);
      return component.factory.create(container);
    } finally {
      Trace.endSection();
    }
  }

  public TraceInterceptor(String traceName, Component<?> component) {
    this.traceName = traceName;
    this.component = component;
  }
}
