// Stands in for Firebase's component factory: b makes the component's instance.
package e7;

public interface f_2 {
    Object b(a0 container);
}
