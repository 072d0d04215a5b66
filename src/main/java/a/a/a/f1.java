/*
 * A context holds at most one Job, since every subclass registers under the single static key b_3,
 * and context.get(f1.b_3) finds it; subclasses decide activity in a and the cause in c.
 */
package a.a.a;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/** The Job of a coroutine context. */
public abstract class f1 extends AbstractCoroutineContextElement {
    public static final CoroutineContext.Key<f1> b_3 = new CoroutineContext.Key<f1>() {
    };

    protected f1() {
        super(b_3);
    }

    /** Whether the job is active (not cancelled). */
    public abstract boolean a();

    /** Why the job was cancelled. */
    public abstract CancellationException c();
}
