/*
 * Base for a coroutine context element that is its own one-entry context. get and minusKey compare
 * only against the element's own key, plus merges through the shared default, and fold applies the
 * operation once to this element.
 */
package app.coroutines;

import kotlin.jvm.functions.Function2;

public abstract class AbstractContextElement implements CoroutineContext.Element {

    public final CoroutineContext.Key<?> key;

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.DefaultImpls.plus(this, context);
    }

    public AbstractContextElement(CoroutineContext.Key<?> key) {
        this.key = key;
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final CoroutineContext.Key<?> getKey() {
        return key;
    }

    /**
     * A single call means that folding this element into another context adds exactly this one
     * element.
     */
    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return operation.invoke(initial, this);
    }
}
