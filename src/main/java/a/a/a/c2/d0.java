/*
 * Prints as its name in angle brackets, e.g. name x gives "<x>".
 */
package a.a.a.c2;

/** A named marker value. */
public final class d0 {
    private final String a;

    public d0(String name) {
        a = name;
    }

    @Override
    public String toString() {
        return "<" + a + ">";
    }
}
