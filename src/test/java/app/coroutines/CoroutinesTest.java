/*
 * Checks a context algebra in which plus builds a left-nested chain of combined nodes, fold visits
 * elements from the innermost (oldest) outwards, get finds an element by key identity, and
 * minusKey removes one element. Tests compare the string that names() folds out of a context, so
 * the letter order shows the chain order. A second test shows that an element under the
 * interceptor key is moved back to the outer end of the chain whenever more elements are added.
 */
package app.coroutines;

import static org.junit.Assert.*;

import org.junit.Test;

public class CoroutinesTest {
    /**
     * Keys match by identity, so each new K() is a key that no element carries.
     */
    static class K implements CoroutineContext.Key<CoroutineContext.Element> {}

    static class El extends AbstractContextElement {
        final String name;

        El(CoroutineContext.Key<?> key, String name) {
            super(key);
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    static final class Interceptor extends El implements ContinuationInterceptor {
        Interceptor(String name) {
            super(ContinuationInterceptor.Key.INSTANCE, name);
        }

        public void releaseInterceptedContinuation(Continuation<?> c) {}

        public <T> Continuation<T> interceptContinuation(Continuation<T> c) {
            return null;
        }
    }

    final K ka = new K(), kb = new K(), kc = new K();
    final El a = new El(ka, "a"), b = new El(kb, "b"), c = new El(kc, "c");

    /**
     * Appends each element's toString in fold order, so "abc" means a was visited first.
     */
    static String names(CoroutineContext context) {
        return context.fold("", (String acc, CoroutineContext.Element e) -> acc + e);
    }

    @Test
    public void plusGetFoldAndMinusKey() {
        CoroutineContext abc = a.plus(b).plus(c);
        assertEquals("abc", names(abc));
        assertSame(a, abc.get(ka));
        assertSame(b, abc.get(kb));
        assertNull(abc.get(new K()));
        // Adding an element under a key already present drops the old element and appends the new
        // one at the outer end: a, b, c plus B gives "acB".
        assertEquals("acB", names(abc.plus(new El(kb, "B"))));
        assertSame(abc, abc.minusKey(new K()));
        // Removing the outermost key returns the existing left sub-chain itself, not a rebuilt
        // copy.
        assertSame(((CombinedContext) abc).left, abc.minusKey(kc));
        assertEquals("ac", names(abc.minusKey(kb)));
        assertEquals("bc", names(abc.minusKey(ka)));
        assertSame(b, a.plus(b).minusKey(ka));
        assertSame(EmptyCoroutineContext.INSTANCE, a.plus(b).minusKey(ka).minusKey(kb));
        assertSame(abc, abc.plus(EmptyCoroutineContext.INSTANCE));
        assertSame(abc, EmptyCoroutineContext.INSTANCE.plus(abc));
        // Adding a context that holds a and b moves both after c, giving "cab".
        assertEquals("cab", names(abc.plus(a.plus(b))));
    }

    @Test
    public void interceptorIsKeptOutermost() {
        Interceptor i = new Interceptor("i");
        CoroutineContext ctx = a.plus(i).plus(b);
        assertEquals("abi", names(ctx));
        // The interceptor stays the outermost node's element even though b was added after it.
        assertSame(i, ((CombinedContext) ctx).element);
        assertEquals("bi", names(i.plus(b)));
        assertEquals("abi", names(a.plus(i.plus(b))));
        Interceptor j = new Interceptor("j");
        assertSame(j, ((CombinedContext) ctx.plus(j)).element);
        assertEquals("abj", names(ctx.plus(j)));
        assertEquals("ab", names(ctx.minusKey(ContinuationInterceptor.Key.INSTANCE)));
    }
}
