/*
 * Loads a vivo banner ad for an activity and manages its view. loadBanner creates the SDK banner
 * with a 30-second refresh and reports the request start; showBannerOnUiThread and
 * attachBannerView act on bannerView on the UI thread; destroyBanner removes the view and releases
 * the SDK object. bannerView is not assigned in this class, so show and attach do nothing until it
 * is set elsewhere.
 */
package android.support.v4;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.base.AdParams;

import org.ixratec.vivo.sdk.ByteStringDecoder;
import org.ixratec.vivo.sdk.event.AdReportUtils;

public class BannerAdLoader extends AdSlotBase {
    private UnifiedVivoBannerAd bannerAd;
    /**
     * Package-visible so code holding this loader can set it; every method here checks it for null
     * first.
     */
    View bannerView;

    static {
        ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public void loadBanner(Activity activity) {
        setActivity(activity);
        setAutoShow(true);
        if (getActivity() != null) {
            // The listener receives this loader, so the SDK's callbacks can reach its state.
            this.bannerAd = new UnifiedVivoBannerAd(getActivity(), new AdParams.Builder(getAdId()).setRefreshIntervalSeconds(30).build(), new BannerAdListener(this));
            this.bannerAd.loadAd();
            // The request start is reported only when an activity is set, and only after loadAd
            // has been called.
            AdReportUtils.requestStartBannerAd(getAdId());
        }
    }

    public void showBannerOnUiThread() {
        if (getActivity() != null) {
           getActivity().runOnUiThread(() -> {
               showBannerView();
           });
        }
    }

    private void showBannerView() {
        if (this.bannerView != null) {
            this.bannerView.setVisibility(View.VISIBLE);
        }
    }

    public void destroyBanner() {
        try {
            if (getActivity() != null) {
                // View removal is posted to the UI thread while the SDK object is destroyed right
                // away on the calling thread, so the two steps can complete in either order.
                getActivity().runOnUiThread(this::removeBannerView);
            }
            if (this.bannerAd != null) {
                this.bannerAd.destroy();
                this.bannerAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeBannerView() {
        if (this.bannerView != null) {
            ViewGroup parent = (ViewGroup) this.bannerView.getParent();
            if (parent != null) {
                parent.removeView(this.bannerView);
            }
            // Clearing the field makes later show and attach calls do nothing until a new view is
            // set.
            this.bannerView = null;
        }
    }

    public void attachBannerView(Activity activity, FrameLayout frameLayout, FrameLayout.LayoutParams layoutParams) {
        setActivity(activity);
        if (this.bannerView == null) {

        } else if (frameLayout == null) {

        } else {
            try {
                FrameLayout.LayoutParams params;
                if (layoutParams == null) {
                    // Without caller-supplied params the banner spans the full width and wraps its
                    // height.
                    params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                } else {
                    params = layoutParams;
                }
                activity.runOnUiThread(() -> addBannerToLayout(frameLayout, params));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    private void addBannerToLayout(FrameLayout frameLayout, FrameLayout.LayoutParams layoutParams) {
        frameLayout.addView(this.bannerView, layoutParams);
    }
}
