// Stand-in for the vivo reward video ad (the ad service is not rebuilt here): a load answers on
// the main looper, ready or with the failure a test set; a show reports show, reward and close in
// that order. destroy stops its callbacks.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdService;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoRewardVideoAd {
    private UnifiedVivoRewardVideoAdListener listener;

    /**
     * The activity and params are ignored here, so no ad position is requested and nothing is
     * downloaded; the vivo class uses these params to pick which ad it loads.
     */
    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        VivoAdError error = AdService.failure();
        AdService.MAIN.post(() -> {
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onAdFailed(error);
            } else {
                listener.onAdReady();
            }
        });
    }

    public void showAd(Activity activity) {
        AdService.MAIN.post(() -> {
            if (listener != null) {
                listener.onAdShow();
                listener.onRewardVerify();
                listener.onAdClose();
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
