// Stands in for Firebase's component container, handed to component factories.
package e7;

public interface a0 {
}
