/*
 * Both methods do nothing without an activity or when GameConfig switches ads off. The banner
 * loader lives in a static field, so the next showBanner can destroy the old banner before loading
 * anew. showTemp takes its ad from AdCacheManager instead.
 */
package org.ixratec.vivo.sdk.base;

import android.app.Activity;
import android.support.v4.BannerAdLoader;
import android.support.v4.NativeExpressAdLoader;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.ixratec.vivo.sdk.common.cache.AdCacheManager;
import org.ixratec.vivo.sdk.config.game.GameConfig;
import org.ixratec.vivo.sdk.config.game.GameParams;

/** Shows the timed ads. */
public final class ManagerAdUtils {
    private static BannerAdLoader bannerAdLoader;

    private ManagerAdUtils() {
    }

    /** Replaces the banner shown before with a new one, shown when ready. */
    public static void showBanner(Activity activity) {
        if (activity == null || !GameConfig.getInstance().isAdOpen()) {
            return;
        }
        // At most one banner loader is live: the old one is destroyed before its replacement is
        // stored.
        if (bannerAdLoader != null) {
            bannerAdLoader.destroyBanner();
        }
        bannerAdLoader = new BannerAdLoader();
        bannerAdLoader.setAdId(GameParams.getInstance().getBannerPosId());
        bannerAdLoader.loadBanner(activity);
    }

    /** Shows the cached native express ad, or loads one into the cache when none is there. */
    public static void showTemp(Activity activity) {
        if (activity == null || !GameConfig.getInstance().isAdOpen()) {
            return;
        }
        NativeExpressAdLoader cached = AdCacheManager.getInstance().getExpressAd();
        // With nothing cached, this call only starts a load; the ad is shown by a later showTemp
        // that finds it cached.
        if (cached == null) {
            NativeExpressAdLoader.loadNativeExpressAdLimited(activity, GameParams.getInstance().getTempPosId());
        } else {
            // This method leaves the cache as it is; the view is centered and keeps its own size.
            cached.attachExpressView(activity, activity.findViewById(android.R.id.content),
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }
}
