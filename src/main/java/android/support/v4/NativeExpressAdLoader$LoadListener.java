package android.support.v4;

import android.app.Activity;

import org.ixratec.vivo.sdk.common.cache.AdCacheManager;

/** Caches a loaded native express ad; after a failed load it asks again within the limit. */
public class NativeExpressAdLoader$LoadListener implements AdSlotBase.LoadListener {
    private final Activity activity;
    private final String adId;
    private final NativeExpressAdLoader loader;

    public NativeExpressAdLoader$LoadListener(Activity activity, String adId, NativeExpressAdLoader loader) {
        this.activity = activity;
        this.adId = adId;
        this.loader = loader;
    }

    @Override
    public void onLoadAdSuccess() {
        NativeExpressAdLoader.requestCount = 0;
        AdCacheManager.getInstance().putExpressAd(loader);
    }

    @Override
    public void onLoadAdFail(String msg) {
        NativeExpressAdLoader.requestCount++;
        NativeExpressAdLoader.loadNativeExpressAdLimited(activity, adId);
    }
}
