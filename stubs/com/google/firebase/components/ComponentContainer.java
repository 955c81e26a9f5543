// Stands in for Firebase's component container, handed to component factories.
package com.google.firebase.components;

public interface ComponentContainer {
}
