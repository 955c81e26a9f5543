/*
 * Attaches one throwable as suppressed to another by calling Throwable.addSuppressed through
 * reflection, looked up once in a holder class. When the lookup finds no such method, adding does
 * nothing. Reflection failures are rethrown unchanged and unchecked. createStrategy hands out a
 * new DefaultThrowableStrategy on each call.
 */
package app.throwable;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

import strategy.DefaultThrowableStrategy;
import strategy.ThrowableStrategy;

/** Adds suppressed exceptions through reflection when the runtime provides Throwable.addSuppressed. */
public class SuppressionHelper {

    /**
     * Static initialization runs when the holder is first used, so the method scan happens only
     * once.
     */
    public static final class AddSuppressedHolder {
        public static final Method addSuppressedMethod;

        static {
            Method[] methods = Throwable.class.getMethods();
            Method throwableAddSuppressed = null;

            for (Method method : methods) {
                // Matches by name and a single Throwable parameter and stops at the first hit;
                // with no match the field stays null.
                if (Intrinsics.areEqual(method.getName(), "addSuppressed")
                        && method.getParameterTypes().length == 1
                        && Intrinsics.areEqual(method.getParameterTypes()[0], Throwable.class)) {
                    throwableAddSuppressed = method;
                    break;
                }
            }

            // getSuppressed is looked up, but the result is not kept
            for (Method method : methods) {
                if (Intrinsics.areEqual(method.getName(), "getSuppressed")) {
                    break;
                }
            }

            addSuppressedMethod = throwableAddSuppressed;
        }
    }

    public void addSuppressedSafely(Throwable cause, Throwable suppressed) {
        Method addSuppressed = AddSuppressedHolder.addSuppressedMethod;
        // Null means no method was found, and the call is skipped without error.
        if (addSuppressed != null) {
            try {
                addSuppressed.invoke(cause, suppressed);
            } catch (ReflectiveOperationException e) {
                // Covers IllegalAccessException and InvocationTargetException, the latter wrapping
                // anything addSuppressed itself threw.
                throw sneakyThrow(e);
            }
        }
    }

    public ThrowableStrategy createStrategy() {
        return new DefaultThrowableStrategy();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves as is; the return type lets
        // callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
