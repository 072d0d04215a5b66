/*
 * Handles the ad SDK's banner callbacks for one BannerAdLoader. A ready view is stored on the
 * loader and the load listener is told, while a failure only passes the error message on.
 */
package android.support.v4;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.VivoAdError;

/** Keeps a ready banner and, with auto-show, attaches it at the bottom of the content frame. */
public class BannerAdListener implements UnifiedVivoBannerAdListener {
    private final BannerAdLoader loader;

    public BannerAdListener(BannerAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdReady(View bannerView) {
        // Stored before the listener runs, so onLoadAdSuccess can already find the view.
        loader.bannerView = bannerView;
        if (loader.getLoadListener() != null) {
            loader.getLoadListener().onLoadAdSuccess();
        }
        // Auto-show with no activity keeps the view stored but attaches nothing; when attached,
        // the banner fills the width at the frame's bottom with its own height.
        if (loader.isAutoShow() && loader.getActivity() != null) {
            FrameLayout content = loader.getActivity().findViewById(android.R.id.content);
            loader.attachBannerView(loader.getActivity(), content,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    @Override
    public void onAdFailed(VivoAdError error) {
        if (loader.getLoadListener() != null) {
            loader.getLoadListener().onLoadAdFail(error.getMsg());
        }
    }
}
