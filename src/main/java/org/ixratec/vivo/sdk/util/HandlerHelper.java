/*
 * One shared main-looper handler, created when this class first loads.
 */
package org.ixratec.vivo.sdk.util;

import android.os.Handler;
import android.os.Looper;

public final class HandlerHelper {
    /** Runs its work on the main thread. */
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HandlerHelper() {
    }
}
