// Stands in for Firebase's Component: name, provided types, dependencies, instantiation, type,
// factory and published events.
package e7;

import java.util.Set;

public final class c_2<T> {
    public final String a;
    public final Set<Class<?>> b;
    public final Set<Object> c;
    public final int d;
    public final int e;
    public final f_2 f;
    public final Set<Class<?>> g;

    public c_2(String name, Set<Class<?>> provided, Set<Object> dependencies, int instantiation, int type, f_2 factory, Set<Class<?>> events) {
        a = name;
        b = provided;
        c = dependencies;
        d = instantiation;
        e = type;
        f = factory;
        g = events;
    }
}
