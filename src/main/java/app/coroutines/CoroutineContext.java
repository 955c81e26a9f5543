/*
 * Keyed set of elements in which each Element is itself a one-entry context. The DefaultImpls
 * helpers give elements key-matched lookup and removal. They also give every context a plus that
 * folds the right side in through ContextPlusOperation.
 */
package app.coroutines;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

public interface CoroutineContext {

    <E extends Element> E get(Key<E> key);

    CoroutineContext minusKey(Key<?> key);

    CoroutineContext plus(CoroutineContext context);

    <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation);

    interface Key<E extends Element> {}

    interface Element extends CoroutineContext {
        @Override
        <E extends Element> E get(Key<E> key);

        Key<?> getKey();

        final class DefaultImpls {
            public static <E extends Element> E get(Element element, Key<E> key) {
                // Returns the element itself only when its key equals the requested one, otherwise
                // null; the unchecked cast relies on the key's type parameter.
                return !Objects.equals(element.getKey(), key) ? null : (E) element;
            }

            public static CoroutineContext minusKey(Element element, Key<?> key) {
                return Objects.equals(element.getKey(), key) ? EmptyCoroutineContext.INSTANCE : element;
            }

            public static CoroutineContext plus(Element element, CoroutineContext context) {
                return CoroutineContext.DefaultImpls.plus(element, context);
            }
        }
    }

    final class DefaultImpls {
        public static CoroutineContext plus(CoroutineContext current, CoroutineContext context) {
            // Adding the empty context returns current unchanged. Otherwise the right side folds
            // its elements into current, and on a duplicate key the added element replaces the
            // existing one.
            return context != EmptyCoroutineContext.INSTANCE ? context.fold(current, ContextPlusOperation.INSTANCE) : current;
        }
    }
}
