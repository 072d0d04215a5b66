/*
 * Holds no state: each call looks up the current Application again by calling
 * ActivityThread.currentApplication through reflection.
 */
package org.ixratec.vivo.sdk.util;

import android.app.Application;

/** Finds the running Application itself, through the framework's current application. */
public final class ApplicationUtils {
    private static final ApplicationUtils INSTANCE = new ApplicationUtils();

    private ApplicationUtils() {
    }

    public static ApplicationUtils getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure comes back as null, not as an exception.
            return null;
        }
    }
}
