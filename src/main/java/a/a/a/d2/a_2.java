/*
 * Starts coroutines through g.a and turns any exception thrown while starting into a failed
 * resumption of a continuation instead of letting it propagate.
 */
package a.a.a.d2;

import a.a.a.c2.g;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class a_2 {
    public static final <R, T> void a(Function2<? super R, ? super Continuation<? super T>, ? extends Object> function2, R receiver, Continuation<? super T> continuation, Function1<? super Throwable, Unit> function1) {
        try {
            // The coroutine is created, intercepted and then resumed with Unit, so its body begins
            // through g.a's logic, with the handler passed for cancellation.
            g.a(IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(function2, receiver, continuation)), Unit.INSTANCE, function1);
        } catch (Throwable th) {
            continuation.resumeWith(ResultKt.createFailure(th));
        }
    }

    // Starts an already created coroutine; a failure while dispatching is passed to the second continuation.
    public static final void a(Continuation<? super Unit> continuation, Continuation<?> errorContinuation) {
        try {
            // Mask 2 makes the overload pass a null cancellation handler.
            g.a(IntrinsicsKt.intercepted(continuation), Unit.INSTANCE, null, 2, null);
        } catch (Throwable th) {
            ((a.a.a.a_2) errorContinuation).resumeWith(ResultKt.createFailure(th));
        }
    }
}
