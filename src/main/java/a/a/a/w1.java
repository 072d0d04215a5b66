/*
 * One shared instance; each thread's u0 is created on its first call to a.
 */
package a.a.a;

/** Gives each thread its own unconfined event loop. */
public final class w1 {
    public static final w1 b = new w1();
    private final ThreadLocal<u0> loops = ThreadLocal.withInitial(u0::new);

    public u0 a() {
        return loops.get();
    }
}
