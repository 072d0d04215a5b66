/*
 * Runnable base for resume tasks, with e holding the mode that f.run reads.
 */
package a.a.a;

/** A task that resumes a dispatched continuation. */
public abstract class p0 implements Runnable {
    /** The resume mode: 1 is cancellable. */
    public int e;

    /** Hands a failure of the resume machinery to the thread's uncaught-exception handler. */
    public final void a(Throwable exception, Throwable finallyException) {
        // With both throwables, the finally one is suppressed on the first; with neither, nothing
        // is reported.
        if (exception == null) {
            exception = finallyException;
        } else if (finallyException != null) {
            exception.addSuppressed(finallyException);
        }
        if (exception != null) {
            Thread thread = Thread.currentThread();
            thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
        }
    }
}
