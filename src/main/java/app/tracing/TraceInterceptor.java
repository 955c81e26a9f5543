package app.tracing;

import android.os.Trace;

import e7.a0;
import e7.c_2;
import e7.f_2;

/**
 * Delegates b to the wrapped component's f inside a trace section; finally always ends that
 * section, even when the call throws.
 */
public final class TraceInterceptor implements f_2 {

  public final String traceName;
  public final c_2<?> component;

  @Override
  public Object b(a0 container) {
    try {
      Trace.beginSection(traceName);
      return component.f.b(container);
    } finally {
      Trace.endSection();
    }
  }

  public TraceInterceptor(String traceName, c_2<?> component) {
    this.traceName = traceName;
    this.component = component;
  }
}
