/*
 * b swaps a value in and returns the previous one, and a puts that previous one back, so each b
 * must be matched by an a, nested in stack order.
 */
package a.a.a.c2;

import kotlin.coroutines.CoroutineContext;

/** Sets the thread's coroutine context value around a resume and puts the old one back. */
public final class h0 {
    private static final ThreadLocal<Object> CURRENT = new ThreadLocal<>();

    private h0() {
    }

    public static Object b(CoroutineContext context, Object value) {
        Object old = CURRENT.get();
        CURRENT.set(value);
        return old;
    }

    public static void a(CoroutineContext context, Object oldValue) {
        CURRENT.set(oldValue);
    }
}
