package app.coroutines;

public interface ContinuationInterceptor extends CoroutineContext.Element {

    int KEY_ID = 0;

    void releaseInterceptedContinuation(Continuation<?> continuation);

    ia.g interceptContinuation(p9.c_2 continuation);

    /**
     * Singleton key that ContextPlusOperation looks up to keep interceptors outermost.
     */
    final class Key implements CoroutineContext.Key<ContinuationInterceptor> {
        public static final Key INSTANCE = new Key();
    }
}
