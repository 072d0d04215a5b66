/*
 * One method only, so callers may pass a lambda for it.
 */
package android.support.v4;

/** Told when an ad is asked for past its request limit. */
public interface AdListener {
    void onLimitReached();
}
