/*
 * Key that can stand for a subtype of another key's elements: it keeps the root of a chain of such
 * keys and a function that casts an element to E.
 */
package app.coroutines;

import kotlin.jvm.functions.Function1;

public abstract class AbstractElementKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {

    public final Function1<CoroutineContext.Element, E> safeCast;
    public final CoroutineContext.Key<?> topmostKey;

    public AbstractElementKey(CoroutineContext.Key<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
        this.safeCast = (Function1<CoroutineContext.Element, E>) (Function1) safeCast;
        // Nested keys share one root: a base that is itself an AbstractElementKey passes on its
        // own topmostKey.
        topmostKey = baseKey instanceof AbstractElementKey ? ((AbstractElementKey) baseKey).topmostKey : baseKey;
    }

    public final E tryCast(CoroutineContext.Element element) {
        return (E) safeCast.invoke(element);
    }
}
