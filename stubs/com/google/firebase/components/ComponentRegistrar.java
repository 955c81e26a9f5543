// Stands in for Firebase's ComponentRegistrar: a source of components.
package com.google.firebase.components;

import e7.c_2;

import java.util.List;

public interface ComponentRegistrar {
    List<c_2<?>> getComponents();
}
