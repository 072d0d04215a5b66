/*
 * Serves as a coroutine's completion and, at the same time, as the Job in its own context. The
 * constructor adds itself to the parent context. resumeWith only stores the outcome, and cancel
 * only records a cause, which a() and c() then report to any code that reads the Job from the
 * context.
 */
package a.a.a;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** A started coroutine's completion, which is also its Job: it keeps the result it is resumed with. */
public class a_2<T> extends f1 implements Continuation<T> {
    private final CoroutineContext context;
    private volatile CancellationException cancellation;
    private volatile Object result;

    public a_2(CoroutineContext parentContext) {
        // plus replaces any Job the parent held, since this registers under f1's one key.
        context = parentContext.plus(this);
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        this.result = result;
    }

    public void cancel(CancellationException cause) {
        cancellation = cause;
    }

    /** The outcome: the value, a kotlin.Result.Failure, or null before it completes. */
    public Object getResult() {
        return result;
    }

    @Override
    public boolean a() {
        return cancellation == null;
    }

    @Override
    public CancellationException c() {
        return cancellation;
    }
}
