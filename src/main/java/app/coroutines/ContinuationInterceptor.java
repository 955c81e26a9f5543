/*
 * Context element that wraps a continuation and later releases the wrapped one; its singleton Key
 * lets contexts look it up.
 */
package app.coroutines;

public interface ContinuationInterceptor extends CoroutineContext.Element {

    int KEY_ID = 0;

    void releaseInterceptedContinuation(Continuation<?> continuation);

    <T> Continuation<T> interceptContinuation(Continuation<T> continuation);

    final class Key implements CoroutineContext.Key<ContinuationInterceptor> {
        public static final Key INSTANCE = new Key();
    }
}
