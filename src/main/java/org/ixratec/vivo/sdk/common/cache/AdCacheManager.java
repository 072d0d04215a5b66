/*
 * Lazily created singleton with one slot per ad kind. perCacheLoad starts both loads and the put
 * methods fill the slots. The get methods return what is there, or null, without emptying the
 * slot.
 */
package org.ixratec.vivo.sdk.common.cache;

import android.app.Activity;
import android.support.v4.NativeExpressAdLoader;
import android.support.v4.RewardVideoAdLoader;

import org.ixratec.vivo.sdk.config.game.GameConfig;
import org.ixratec.vivo.sdk.config.game.GameParams;

/** Holds the loaded native express and reward video ads until they are shown. */
public final class AdCacheManager {
    private static AdCacheManager instance;
    private NativeExpressAdLoader expressAd;
    private RewardVideoAdLoader rewardVideoAd;

    private AdCacheManager() {
    }

    public static synchronized AdCacheManager getInstance() {
        if (instance == null) {
            instance = new AdCacheManager();
        }
        return instance;
    }

    /** Loads one ad of each kind; their load listeners put them here. */
    public void perCacheLoad(Activity activity) {
        // With no activity or with ads switched off, nothing is loaded and the slots stay as they
        // are.
        if (activity == null || !GameConfig.getInstance().isAdOpen()) {
            return;
        }
        GameParams params = GameParams.getInstance();
        NativeExpressAdLoader.loadNativeExpressAdLimited(activity, params.getTempPosId());
        // Both loads use the position ids from GameParams.
        RewardVideoAdLoader.loadRewardVideoAdLimited(activity, params.getRewardVideoPosId(), null);
    }

    public NativeExpressAdLoader getExpressAd() {
        return expressAd;
    }

    /**
     * Overwrites any ad already held; passing null empties the slot, as the limit test does.
     */
    public void putExpressAd(NativeExpressAdLoader expressAd) {
        this.expressAd = expressAd;
    }

    public RewardVideoAdLoader getRewardVideoAd() {
        return rewardVideoAd;
    }

    public void putRewardVideoAd(RewardVideoAdLoader rewardVideoAd) {
        this.rewardVideoAd = rewardVideoAd;
    }
}
