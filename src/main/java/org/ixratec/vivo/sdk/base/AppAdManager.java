/*
 * Schedules two tasks on HandlerHelper.MAIN. sendAllTask clears both, then shows the banner once
 * after 2 s and starts the all task after 5 s. The all task then reposts itself every 30 s until
 * removeAllTask takes both off the queue.
 */
package org.ixratec.vivo.sdk.base;

import org.ixratec.vivo.sdk.util.HandlerHelper;

/** Runs the timed ad tasks on the main looper: the banner once, the all task at its period. */
public final class AppAdManager {
    static final long BANNER_DELAY_MS = 2000;
    static final long ALL_DELAY_MS = 5000;
    static final long ALL_PERIOD_MS = 30000;
    private static AppAdManager instance;
    private final HandlerForTaskListener listener;

    private final Runnable bannerTask = new Runnable() {
        @Override
        public void run() {
            listener.showForBanner();
        }
    };

    private final Runnable allTask = new Runnable() {
        @Override
        public void run() {
            listener.showForAll();
            // Reposting after showForAll counts the period from this run: sendAllTask at 0 s gives
            // runs at 5, 35 and 65 s.
            HandlerHelper.MAIN.postDelayed(this, ALL_PERIOD_MS);
        }
    };

    private AppAdManager(HandlerForTaskListener listener) {
        this.listener = listener;
    }

    /**
     * Only the first caller's listener is kept; later arguments are ignored.
     */
    public static synchronized AppAdManager getInstance(HandlerForTaskListener listener) {
        if (instance == null) {
            instance = new AppAdManager(listener);
        }
        return instance;
    }

    public void sendAllTask() {
        // Removing first stops a repeated call from stacking a second 30 s loop.
        removeAllTask();
        HandlerHelper.MAIN.postDelayed(bannerTask, BANNER_DELAY_MS);
        HandlerHelper.MAIN.postDelayed(allTask, ALL_DELAY_MS);
    }

    public void removeAllTask() {
        HandlerHelper.MAIN.removeCallbacks(bannerTask);
        HandlerHelper.MAIN.removeCallbacks(allTask);
    }
}
