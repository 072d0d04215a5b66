/*
 * Loads vivo reward video ads and shows them on request, with a retry limit like the native
 * express loader's. loadRewardVideoAdLimited creates a loader whose LoadListener caches it on
 * success and retries after a failure; once requestCount reaches 2, the given AdListener is told
 * the limit was reached. Closing a shown ad starts a new limited load with no AdListener, so a
 * fresh ad is fetched after each viewing. SDK events go to the base class's listeners, and reward
 * verification becomes onReward.
 */
package android.support.v4;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.ixratec.vivo.sdk.ByteStringDecoder;
import org.ixratec.vivo.sdk.common.cache.AdCacheManager;
import org.ixratec.vivo.sdk.event.AdReportUtils;

public class RewardVideoAdLoader extends AdSlotBase {
    /**
     * Static and shared by all instances; success resets it to 0 and each failure adds one.
     */
    public static int requestCount = 0;
    private UnifiedVivoRewardVideoAd rewardVideoAd;

    static {
        ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public void showRewardVideoAd(Activity activity) {
        if (activity == null) {

        } else {
            // The activity passed in replaces the stored one; nothing is shown while no ad object
            // exists yet.
            setActivity(activity);
            if (this.rewardVideoAd == null) {

            } else {
                this.rewardVideoAd.showAd(activity);
            }
        }
    }

    public void createRewardVideoAd() {
        this.rewardVideoAd = new UnifiedVivoRewardVideoAd(getActivity(), new AdParams.Builder(getAdId()).build(), new UnifiedVivoRewardVideoAdListener() {
            @Override
            public void onAdReady() {
                if (getLoadListener() != null) {
                    getLoadListener().onLoadAdSuccess();
                }
                // Auto-show displays the ad as soon as it is ready; loadRewardVideoAdLimited sets
                // it to false right after creating the ad.
                if (isAutoShow()) {
                    showRewardVideoAd(getActivity());
                }
                AdReportUtils.requestSuccessRewardVideoAd(getAdId());
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                String msg = vivoAdError.getMsg();
                if (getLoadListener() != null) {
                    getLoadListener().onLoadAdFail(msg);
                }
                AdReportUtils.requestFailRewardVideoAd(getAdId(), msg);
            }

            @Override
            public void onAdClick() {
                if (getInteractionListener() != null) {
                    getInteractionListener().onClick();
                }
                AdReportUtils.adClickRewardVideoAd(getAdId());
            }

            @Override
            public void onAdClose() {
                if (getInteractionListener() != null) {
                    getInteractionListener().onClose();
                }
                // Passing null means a limit reached during this reload notifies no one.
                RewardVideoAdLoader.loadRewardVideoAdLimited(getActivity(), getAdId(), null);
            }

            @Override
            public void onAdShow() {
                if (getInteractionListener() != null) {
                    getInteractionListener().onAdShow();
                }
                AdReportUtils.adExposedRewardVideoAd(getAdId());
            }

            @Override
            public void onRewardVerify() {
                if (getInteractionListener() != null) {
                    getInteractionListener().onReward();
                }
            }
        });
        this.rewardVideoAd.loadAd();
        AdReportUtils.requestStartRewardVideoAd(getAdId());
    }

    public void destroyRewardVideoAd() {
        try {
            if (this.rewardVideoAd != null) {
                this.rewardVideoAd.destroy();
                // Errors from destroy are ignored, and the field is cleared only when destroy
                // returns normally.
                this.rewardVideoAd = null;
            }
        } catch (Throwable th) {
        }
    }

    public static void loadRewardVideoAdLimited(Activity activity, String adId, AdListener adListener) {
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        // Past the request limit the caller is notified instead of loading.
        if (requestCount >= 2) {
            if (adListener != null) {
                adListener.onLimitReached();
            }
            return;
        }
        RewardVideoAdLoader rewardVideoAdLoader = new RewardVideoAdLoader();
        rewardVideoAdLoader.setAdId(adId);
        // Here the load listener is set before the ad is created and loaded, so it is in place
        // before any SDK callback.
        rewardVideoAdLoader.setLoadListener(new LoadListener(adId, activity, adListener, rewardVideoAdLoader));
        rewardVideoAdLoader.setActivity(activity);
        rewardVideoAdLoader.createRewardVideoAd();
        rewardVideoAdLoader.setAutoShow(false);
    }

    /** Caches a loaded reward video ad; after a failed load it asks again within the limit. */
    public static class LoadListener implements AdSlotBase.LoadListener {
        private final String adId;
        private final Activity activity;
        private final AdListener adListener;
        private final RewardVideoAdLoader loader;

        public LoadListener(String adId, Activity activity, AdListener adListener, RewardVideoAdLoader loader) {
            this.adId = adId;
            this.activity = activity;
            this.adListener = adListener;
            this.loader = loader;
        }

        @Override
        public void onLoadAdSuccess() {
            RewardVideoAdLoader.requestCount = 0;
            // The whole loader, with its ad object, goes into the shared cache.
            AdCacheManager.getInstance().putRewardVideoAd(loader);
        }

        @Override
        public void onLoadAdFail(String msg) {
            RewardVideoAdLoader.requestCount++;
            // The original AdListener is carried into the retry: the first failure makes the count
            // 1 and loads again, the second makes it 2, and the next call notifies the AdListener
            // instead of loading.
            RewardVideoAdLoader.loadRewardVideoAdLimited(activity, adId, adListener);
        }
    }
}
