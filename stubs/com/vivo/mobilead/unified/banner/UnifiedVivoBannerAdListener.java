// Stand-in for the vivo banner ad's listener (the ad service is not rebuilt here).
package com.vivo.mobilead.unified.banner;

import android.view.View;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoBannerAdListener {
    void onAdReady(View bannerView);

    void onAdFailed(VivoAdError error);
}
