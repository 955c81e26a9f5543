// Stands in for the Kotlin runtime's continuation type handed to an interceptor.
package p9;

public interface c_2 {
}
