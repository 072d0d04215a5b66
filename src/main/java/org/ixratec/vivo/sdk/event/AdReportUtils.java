/*
 * Every event becomes one info line under the tag AdReportUtils: the event name, then adId, then
 * the detail if any. The ad loader tests read these lines back through that tag to check the order
 * of requests, exposures and clicks.
 */
package org.ixratec.vivo.sdk.event;

import android.util.Log;

import java.util.HashMap;

/** Reports ad events: one log line each, with the ad id and the message or values. */
public final class AdReportUtils {
    private static final String TAG = "AdReportUtils";

    private AdReportUtils() {
    }

    private static void report(String event, String adId, String detail) {
        // A null detail adds nothing: requestStartTempAd("t1") logs "requestStartTempAd adId=t1",
        // while requestFailTempAd("t3", "no fill") logs "requestFailTempAd adId=t3 no fill".
        Log.i(TAG, event + " adId=" + adId + (detail == null ? "" : " " + detail));
    }

    public static void reportExtra(String event, HashMap<String, String> values) {
        // The map prints through its own toString, as {key=value, ...} in HashMap order.
        Log.i(TAG, "reportExtra " + event + " " + values);
    }

    public static void requestStartBannerAd(String adId) {
        report("requestStartBannerAd", adId, null);
    }

    public static void requestStartTempAd(String adId) {
        report("requestStartTempAd", adId, null);
    }

    public static void requestSuccessTempAd(String adId) {
        report("requestSuccessTempAd", adId, null);
    }

    /**
     * A null msg gives the same line as an event with no detail.
     */
    public static void requestFailTempAd(String adId, String msg) {
        report("requestFailTempAd", adId, msg);
    }

    public static void adClickTempAd(String adId) {
        report("adClickTempAd", adId, null);
    }

    public static void adExposedTempAd(String adId) {
        report("adExposedTempAd", adId, null);
    }

    public static void requestStartRewardVideoAd(String adId) {
        report("requestStartRewardVideoAd", adId, null);
    }

    public static void requestSuccessRewardVideoAd(String adId) {
        report("requestSuccessRewardVideoAd", adId, null);
    }

    public static void requestFailRewardVideoAd(String adId, String msg) {
        report("requestFailRewardVideoAd", adId, msg);
    }

    public static void adClickRewardVideoAd(String adId) {
        report("adClickRewardVideoAd", adId, null);
    }

    public static void adExposedRewardVideoAd(String adId) {
        report("adExposedRewardVideoAd", adId, null);
    }
}
