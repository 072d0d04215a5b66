package a.a.a;

/** Debug switch of the coroutine helpers. */
public final class l0 {
    public static final boolean a_5 = false;

    private l0() {
    }
}
