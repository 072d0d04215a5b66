/*
 * Sits between a dispatcher and the continuation it wraps, with run as the task side. run takes
 * the pending state from f and resets f, then resumes j with the held value. In mode 1, when the
 * context's Job is no longer active, it resumes j with that Job's cancellation cause instead.
 */
package a.a.a.c2;

import a.a.a.c0;
import a.a.a.f1;
import a.a.a.p0;
import a.a.a.w;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** A continuation resumed through its dispatcher {@code i}; {@code j} is the continuation it resumes. */
public final class f<T> extends p0 implements Continuation<T> {
    public final c0 i;
    public final Continuation<? super T> j;
    /** The state waiting to resume {@code j}. */
    public Object f = g.a_5;
    /** The thread-context value set while {@code j} runs. */
    public Object h;

    public f(c0 dispatcher, Continuation<? super T> delegate) {
        i = dispatcher;
        j = delegate;
        // The thread value is the delegate's own context, captured once here.
        h = delegate.getContext();
    }

    @Override
    public CoroutineContext getContext() {
        return j.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        g.a(this, result, null);
    }

    @Override
    public void run() {
        Object state = f;
        // Reset before resuming, so a later run never resends this state.
        f = g.a_5;
        CoroutineContext context = j.getContext();
        Object oldValue = h0.b(context, h);
        try {
            f1 job = e == 1 ? (f1) context.get(f1.b_3) : null;
            if (job != null && !job.a()) {
                CancellationException cause = job.c();
                // A w's handler hears the cause before j fails with it.
                if (state instanceof w) {
                    ((w) state).b.invoke(cause);
                }
                j.resumeWith(ResultKt.createFailure(cause));
            } else {
                j.resumeWith(state instanceof w ? ((w) state).a : state);
            }
        } catch (Throwable e) {
            a(e, null);
        } finally {
            // Runs even when j throws, so the thread value never stays set.
            h0.a(context, oldValue);
        }
    }
}
