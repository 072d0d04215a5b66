// Stand-in for the vivo ad service, which is not rebuilt here: the ads answer on the main looper
// and fill with a plain placeholder, unless a test's own call makes their loads fail.
package com.vivo.mobilead.unified.base;

import android.os.Handler;
import android.os.Looper;

public final class AdService {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static VivoAdError failure;

    private AdService() {
    }

    /** For tests: every load fails with this error until it is set back to null. */
    public static void failLoads(VivoAdError error) {
        failure = error;
    }

    public static VivoAdError failure() {
        return failure;
    }
}
