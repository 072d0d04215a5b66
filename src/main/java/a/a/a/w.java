/*
 * Keeps a value together with its handler; when f.run meets a cancelled Job in mode 1, it calls b
 * instead of delivering a.
 */
package a.a.a;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A resume value with the handler to call if the coroutine is cancelled instead. */
public final class w {
    public final Object a;
    public final Function1<? super Throwable, Unit> b;

    public w(Object value, Function1<? super Throwable, Unit> onCancellation) {
        a = value;
        b = onCancellation;
    }
}
