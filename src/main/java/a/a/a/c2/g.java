/*
 * Resumes a continuation with a result, taking a longer path when the continuation is of type f.
 * Depending on a check against its context and on the current event loop, it either stores a
 * combined state and hands the object on to run later, or resumes it at once on the calling thread
 * while the loop is marked busy. The masked overload only decides whether the cancellation handler
 * is passed on.
 */
package a.a.a.c2;

import a.a.a.f1;
import a.a.a.u0;
import a.a.a.w1;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class g {
    public static final d0 a_5 = new d0("UNDEFINED");
    public static final d0 b = new d0("REUSABLE_CLAIMED");

    // Default-argument form: the cancellation handler is dropped when bit 2 of the mask is set.
    public static void a(Continuation continuation, Object result, Function1 onCancellation, int mask, Object marker) {
        a(continuation, result, (mask & 2) != 0 ? null : onCancellation);
    }

    // Resumes the continuation, dispatching it when needed or running it on the unconfined event loop.
    public static final <T> void a(Continuation<? super T> continuation, Object result,
            Function1<? super Throwable, Unit> onCancellation) {
        if (continuation instanceof f) {
            f dispatched = (f) continuation;
            // The result and handler are combined once, so the same state value is used whichever
            // branch follows.
            Object state = a.a.a.z.a(result, onCancellation);
            if (dispatched.i.b(dispatched.j.getContext())) {
                dispatched.f = state;
                // State and the mode value 1 are both set before the object is handed on, because
                // whatever runs it later reads these fields.
                dispatched.e = 1;
                dispatched.i.a(dispatched.j.getContext(), dispatched);
            } else {
                u0 eventLoop = w1.b.a();
                if (eventLoop.g()) {
                    dispatched.f = state;
                    dispatched.e = 1;
                    eventLoop.a(dispatched);
                } else {
                    // This is raised before running inline and lowered again on both the normal
                    // and the failing exit, so the loop's count stays balanced.
                    eventLoop.c(true);
                    try {
                        f1 job = (f1) dispatched.j.getContext().get(f1.b_3);
                        // When the context holds a job and its check fails, the continuation fails
                        // with the job's cancellation exception instead of the given result, and a
                        // handler carried by a w state is called first with that cause.
                        if (job != null && !job.a()) {
                            CancellationException cause = job.c();
                            if (state instanceof a.a.a.w) {
                                ((a.a.a.w) state).b.invoke(cause);
                            }
                            dispatched.resumeWith(ResultKt.createFailure(cause));
                        } else {
                            CoroutineContext context = dispatched.j.getContext();
                            // The returned value is restored in the finally block, so the context
                            // is put back even when resuming throws.
                            Object oldValue = h0.b(context, dispatched.h);
                            try {
                                dispatched.j.resumeWith(result);
                            } finally {
                                h0.a(context, oldValue);
                            }
                        }
                        // Drain the queued unconfined tasks.
                        while (eventLoop.j()) {}
                    } catch (Throwable e) {
                        try {
                            // An exception from the inline run goes to the object's own handler
                            // instead of propagating to the caller.
                            dispatched.a(e, null);
                        } finally {
                            eventLoop.a(true);
                        }
                        return;
                    }
                    eventLoop.a(true);
                }
            }
        } else {
            continuation.resumeWith(result);
        }
    }
}
