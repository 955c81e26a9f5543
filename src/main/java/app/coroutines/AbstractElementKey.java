package app.coroutines;

import u9.l_2;

public abstract class AbstractElementKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {

    public final l_2<CoroutineContext.Element, E> safeCast;
    public final CoroutineContext.Key<?> topmostKey;

    public AbstractElementKey(CoroutineContext.Key<B> baseKey, l_2<? super CoroutineContext.Element, ? extends E> safeCast) {
        this.safeCast = (l_2<CoroutineContext.Element, E>) (l_2) safeCast;
        // Chains of keys collapse to the first base that is not an AbstractElementKey, so nested
        // subkeys share one topmost key.
        topmostKey = baseKey instanceof AbstractElementKey ? ((AbstractElementKey) baseKey).topmostKey : baseKey;
    }

    /**
     * The cast to E is unchecked.
     */
    public final E tryCast(CoroutineContext.Element element) {
        return (E) safeCast.h(element);
    }
}
