package android.support.v4;

import android.app.Activity;

import org.ixratec.vivo.sdk.common.cache.AdCacheManager;

/** Caches a loaded reward video ad; after a failed load it asks again within the limit. */
public class RewardVideoAdLoader$LoadListener implements AdSlotBase.LoadListener {
    private final String adId;
    private final Activity activity;
    private final AdListener adListener;
    private final RewardVideoAdLoader loader;

    public RewardVideoAdLoader$LoadListener(String adId, Activity activity, AdListener adListener, RewardVideoAdLoader loader) {
        this.adId = adId;
        this.activity = activity;
        this.adListener = adListener;
        this.loader = loader;
    }

    @Override
    public void onLoadAdSuccess() {
        RewardVideoAdLoader.requestCount = 0;
        AdCacheManager.getInstance().putRewardVideoAd(loader);
    }

    @Override
    public void onLoadAdFail(String msg) {
        RewardVideoAdLoader.requestCount++;
        RewardVideoAdLoader.loadRewardVideoAdLimited(activity, adId, adListener);
    }
}
