// Stands in for Firebase's Component: name, provided types, dependencies, instantiation, type,
// factory and published events.
package com.google.firebase.components;

import java.util.Set;

/**
 * The sets are stored as given, not wrapped unmodifiable as in Firebase, so holders can change
 * them.
 */
public final class Component<T> {
    public final String name;
    public final Set<Class<?>> providedInterfaces;
    public final Set<Object> dependencies;
    public final int instantiation;
    public final int type;
    public final ComponentFactory factory;
    public final Set<Class<?>> publishedEvents;

    public Component(String name, Set<Class<?>> provided, Set<Object> dependencies, int instantiation, int type, ComponentFactory factory, Set<Class<?>> events) {
        this.name = name;
        providedInterfaces = provided;
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.type = type;
        this.factory = factory;
        publishedEvents = events;
    }
}
