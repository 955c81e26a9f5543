/*
 * Folding step used when contexts are combined: each element of the right-hand context is added to
 * the accumulated one, replacing any element that has the same key.
 */
package app.coroutines;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class ContextPlusOperation extends Lambda<CoroutineContext>
        implements Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {

    public static final ContextPlusOperation INSTANCE = new ContextPlusOperation();

    // Adds the element to the accumulated context, keeping a continuation interceptor outermost
    @Override
    public CoroutineContext invoke(CoroutineContext acc, CoroutineContext.Element element) {
        // Removing the key first lets a later element win over an earlier one with the same key.
        CoroutineContext removed = acc.minusKey(element.getKey());
        EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
        if (removed == empty) {
            return element;
        }
        ContinuationInterceptor interceptor = removed.get(ContinuationInterceptor.Key.INSTANCE);
        if (interceptor == null) {
            return new CombinedContext(element, removed);
        }
        CoroutineContext left = removed.minusKey(ContinuationInterceptor.Key.INSTANCE);
        if (left == empty) {
            return new CombinedContext(interceptor, element);
        }
        return new CombinedContext(interceptor, new CombinedContext(element, left));
    }

    public ContextPlusOperation() {
        // Passes 2 as the lambda's arity, matching invoke's two arguments.
        super(2);
    }
}
