/*
 * Receives a suspended computation's result as a plain Object and exposes its context.
 */
package app.coroutines;

public interface Continuation<T> {
    void resumeWith(Object result);

    CoroutineContext getContext();
}
