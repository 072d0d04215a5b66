// Stand-in for the vivo banner ad (the ad service is not rebuilt here): a load answers on the main
// looper with a solid placeholder strip, or with the failure a test set.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdService;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoBannerAd {
    private final Activity activity;
    private UnifiedVivoBannerAdListener listener;

    /**
     * params is ignored here; the vivo SDK uses it to request the ad for the position it names.
     */
    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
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
                return;
            }
            TextView view = new TextView(activity);
            view.setText("banner ad");
            view.setTextColor(Color.BLACK);
            view.setBackgroundColor(Color.rgb(0xFF, 0xC1, 0x07));
            view.setPadding(24, 24, 24, 24);
            listener.onAdReady(view);
        });
    }

    public void destroy() {
        listener = null;
    }
}
