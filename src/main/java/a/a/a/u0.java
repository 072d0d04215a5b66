/*
 * Keeps a use count and a FIFO queue for one thread. c and a(boolean) raise and lower the count in
 * pairs, and g is true while it is above zero. j drains queued tasks one at a time, first queued
 * first run.
 */
package a.a.a;

import java.util.ArrayDeque;

/** A thread's event loop for unconfined resumes: resumes made while it runs are queued. */
public final class u0 {
    private final ArrayDeque<p0> queue = new ArrayDeque<>();
    private int useCount;

    /** Whether an unconfined resume runs on this thread now. */
    public boolean g() {
        return useCount > 0;
    }

    public void c(boolean unconfined) {
        useCount++;
    }

    public void a(boolean unconfined) {
        useCount--;
    }

    public void a(p0 task) {
        queue.addLast(task);
    }

    /** Runs one queued task; false when none is queued. */
    public boolean j() {
        p0 task = queue.pollFirst();
        if (task == null) {
            return false;
        }
        task.run();
        return true;
    }
}
