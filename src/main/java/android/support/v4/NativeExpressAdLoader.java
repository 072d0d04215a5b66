/*
 * Loads vivo native express ads, keeps the ready view and puts it into a caller's layout, with a
 * shared static counter that limits retries. loadNativeExpressAdLimited builds a loader and
 * attaches a LoadListener that caches the loader on success or counts the failure and tries again,
 * stopping once requestCount reaches 2. A click or close tears down the current view and starts a
 * fresh limited load, so a replacement is prepared after each use. The SDK listener forwards each
 * event to the base class's load or interaction listener when one is set and reports it through
 * AdReportUtils.
 */
package android.support.v4;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.ixratec.vivo.sdk.ByteStringDecoder;
import org.ixratec.vivo.sdk.common.cache.AdCacheManager;
import org.ixratec.vivo.sdk.event.AdReportUtils;

public class NativeExpressAdLoader extends AdSlotBase {
    /**
     * Shared by all instances and not synchronized; any successful load resets it to 0 and each
     * failure adds one.
     */
    public static int requestCount = 0;
    private VivoNativeExpressView expressView;
    private UnifiedVivoNativeExpressAd expressAd;

    static {
        ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public void loadExpressAd() {
        if (getActivity() == null) {

        } else {
            AdParams.Builder builder = new AdParams.Builder(getAdId());
            builder.setVideoPolicy(2);
            this.expressAd = new UnifiedVivoNativeExpressAd(getActivity(), builder.build(), new UnifiedVivoNativeExpressAdListener() {
                @Override
                public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
                    if (getLoadListener() != null) {
                        if (vivoNativeExpressView != null) {
                            // The view is stored before the success callback, so a listener that
                            // caches this loader finds it ready to attach.
                            expressView = vivoNativeExpressView;
                            getLoadListener().onLoadAdSuccess();
                        } else {
                            // A null view is reported as a failure, which with LoadListener counts
                            // toward the retry limit.
                            getLoadListener().onLoadAdFail(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    AdReportUtils.requestSuccessTempAd(getAdId());
                }

                @Override
                public void onAdFailed(VivoAdError vivoAdError) {
                    String msg = vivoAdError.getMsg();
                    if (getLoadListener() != null) {
                        getLoadListener().onLoadAdFail(msg);
                    }
                    AdReportUtils.requestFailTempAd(getAdId(), msg);
                }

                @Override
                public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
                    if (getInteractionListener() != null) {
                        getInteractionListener().onClick();
                    }
                    AdReportUtils.adClickTempAd(getAdId());
                    // The clicked ad is torn down and a new load starts; the shared counter
                    // decides whether it actually runs.
                    destroyExpressAd();
                    NativeExpressAdLoader.loadNativeExpressAdLimited(getActivity(), getAdId());
                }

                @Override
                public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
                    if (getInteractionListener() != null) {
                        getInteractionListener().onClose();
                    }
                    destroyExpressAd();
                    NativeExpressAdLoader.loadNativeExpressAdLimited(getActivity(), getAdId());
                }

                @Override
                public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
                    if (getInteractionListener() != null) {
                        getInteractionListener().onAdShow();
                    }
                    AdReportUtils.adExposedTempAd(getAdId());
                }
            });
            this.expressAd.loadAd();
            AdReportUtils.requestStartTempAd(getAdId());
        }
    }

    public void destroyExpressAd() {
        try {
            if (getActivity() != null) {
                getActivity().runOnUiThread(this::removeExpressView);
            }
            if (this.expressAd != null) {
                // Only the reference is dropped here; the view's own destroy runs in
                // removeExpressView on the UI thread.
                this.expressAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeExpressView() {
        if (this.expressView != null) {
            ViewGroup parent = (ViewGroup) this.expressView.getParent();
            if (parent != null) {
                parent.removeView(this.expressView);
            }
            this.expressView.destroy();
            this.expressView = null;
        }
    }

    public void attachExpressView(Activity activity, FrameLayout frameLayout, FrameLayout.LayoutParams layoutParams) {
        setActivity(activity);
        // Attaching needs a ready view and a live ad object; after destroyExpressAd the ad
        // reference is null, so this call does nothing.
        if (this.expressView == null) {

        } else if (this.expressAd == null) {

        } else if (frameLayout == null) {

        } else {
            try {
                this.expressView.setScaleX(0.99f);
                this.expressView.setScaleY(0.99f);
                activity.runOnUiThread(() -> addExpressViewToLayout(layoutParams, frameLayout));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    private void addExpressViewToLayout(FrameLayout.LayoutParams layoutParams, FrameLayout frameLayout) {
        try {
            if (layoutParams != null) {
                // With null params the single-argument addView uses FrameLayout's defaults; any
                // exception from adding is swallowed.
                frameLayout.addView(this.expressView, layoutParams);
            } else {
                frameLayout.addView(this.expressView);
            }
        } catch (Exception e) {

        }
    }

    public static void loadNativeExpressAdLimited(Activity activity, String adId) {
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        // Example: after two failed loads requestCount is 2, so further calls return without
        // loading until a success resets it to 0.
        if (requestCount >= 2) {
            return;
        }
        NativeExpressAdLoader nativeExpressAdLoader = new NativeExpressAdLoader();
        nativeExpressAdLoader.setAdId(adId);
        nativeExpressAdLoader.setActivity(activity);
        // loadExpressAd starts the SDK request before the load listener is set; the callbacks look
        // the listener up only when they fire.
        nativeExpressAdLoader.loadExpressAd();
        nativeExpressAdLoader.setAutoShow(false);
        nativeExpressAdLoader.setLoadListener(new LoadListener(activity, adId, nativeExpressAdLoader));
    }

    /** Caches a loaded native express ad; after a failed load it asks again within the limit. */
    public static class LoadListener implements AdSlotBase.LoadListener {
        private final Activity activity;
        private final String adId;
        private final NativeExpressAdLoader loader;

        public LoadListener(Activity activity, String adId, NativeExpressAdLoader loader) {
            this.activity = activity;
            this.adId = adId;
            this.loader = loader;
        }

        @Override
        public void onLoadAdSuccess() {
            // Any success clears the shared counter, so a later chain of failures starts again
            // from zero.
            NativeExpressAdLoader.requestCount = 0;
            AdCacheManager.getInstance().putExpressAd(loader);
        }

        @Override
        public void onLoadAdFail(String msg) {
            NativeExpressAdLoader.requestCount++;
            // Retrying from the failure callback forms a chain: fail, count up, load again, until
            // the count reaches 2 or a load succeeds.
            NativeExpressAdLoader.loadNativeExpressAdLimited(activity, adId);
        }
    }
}
