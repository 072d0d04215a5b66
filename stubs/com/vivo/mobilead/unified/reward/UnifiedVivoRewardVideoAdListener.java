// Stand-in for the vivo reward video ad's listener (the ad service is not rebuilt here).
package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoRewardVideoAdListener {
    void onAdReady();

    void onAdFailed(VivoAdError error);

    void onAdClick();

    void onAdClose();

    void onAdShow();

    void onRewardVerify();
}
