/*
 * Settings holder that the loaders extend: each setter stores its value as given, null included,
 * and the getter hands it back. Code such as BannerAdListener therefore checks the listeners and
 * the activity for null before use.
 */
package android.support.v4;

import android.app.Activity;

/** What the ad loaders share: where and what they load, and whom they tell. */
public class AdSlotBase {
    private Activity activity;
    private String adId;
    private boolean autoShow;
    private LoadListener loadListener;
    private InteractionListener interactionListener;

    public interface LoadListener {
        void onLoadAdSuccess();

        /**
         * Gets the error's message text, as BannerAdListener passes it on.
         */
        void onLoadAdFail(String msg);
    }

    /**
     * In the reward video tests these arrive as onAdShow, onReward, then onClose.
     */
    public interface InteractionListener {
        void onClick();

        void onClose();

        void onAdShow();

        void onReward();
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public boolean isAutoShow() {
        return autoShow;
    }

    /**
     * When true, BannerAdListener attaches a ready banner itself, provided an activity is set.
     */
    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

    public LoadListener getLoadListener() {
        return loadListener;
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public InteractionListener getInteractionListener() {
        return interactionListener;
    }

    public void setInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }
}
