// Stands in for the coroutine library's intercepted (dispatched) continuation type.
package ia;

public interface g {
}
