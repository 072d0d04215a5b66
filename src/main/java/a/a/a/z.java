/*
 * Decides the form of a resume state before it is stored.
 */
package a.a.a;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Turns a resume result into the state a dispatched continuation keeps. */
public final class z {
    private z() {
    }

    /** A success with a cancellation handler becomes a {@link w}; anything else stays as it is. */
    public static Object a(Object result, Function1<? super Throwable, Unit> onCancellation) {
        // Failures are never wrapped, so they carry no handler; e.g. value "x" with a handler
        // becomes w("x", handler), and with none it stays "x".
        if (onCancellation != null && !(result instanceof Result.Failure)) {
            return new w(result, onCancellation);
        }
        return result;
    }
}
