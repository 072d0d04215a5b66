/*
 * Base for dispatchers, registered under the interceptor key, so a context holding one has every
 * intercepted continuation wrapped in a new f that keeps this dispatcher. Subclasses supply a to
 * run blocks and may override b, whose default always asks to dispatch.
 */
package a.a.a;

import a.a.a.c2.f;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

/** A coroutine dispatcher: intercepted continuations resume through {@link #a} when {@link #b} says so. */
public abstract class c0 extends AbstractCoroutineContextElement implements ContinuationInterceptor {
    protected c0() {
        super(ContinuationInterceptor.Key);
    }

    /** Whether a resume in this context is dispatched; else it runs unconfined. */
    public boolean b(CoroutineContext context) {
        return true;
    }

    public abstract void a(CoroutineContext context, Runnable block);

    @Override
    public <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation) {
        return new f<T>(this, continuation);
    }

    @Override
    public void releaseInterceptedContinuation(Continuation<?> continuation) {
    }
}
