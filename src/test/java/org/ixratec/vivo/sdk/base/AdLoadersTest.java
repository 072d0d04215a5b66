/*
 * Robolectric tests of the three ad loaders. Loads finish only when the main looper is idled, and
 * AdService.failLoads decides whether they fail. Each step is checked through the views in the
 * activity's content frame, the interaction events recorded in events, and the AdReportUtils lines
 * captured by ShadowLog.
 */
package org.ixratec.vivo.sdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.AdSlotBase;
import android.support.v4.BannerAdLoader;
import android.support.v4.NativeExpressAdLoader;
import android.support.v4.RewardVideoAdLoader;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdService;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.ArrayList;
import java.util.List;

import org.ixratec.vivo.sdk.common.cache.AdCacheManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdLoadersTest {
    private Activity activity;
    private FrameLayout content;
    private final List<String> events = new ArrayList<>();

    /**
     * Records each callback by a short name, so a test can compare the exact sequence, e.g. show,
     * reward, close.
     */
    private final AdSlotBase.InteractionListener interaction = new AdSlotBase.InteractionListener() {
        @Override
        public void onClick() {
            events.add("click");
        }

        @Override
        public void onClose() {
            events.add("close");
        }

        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onReward() {
            events.add("reward");
        }
    };

    @Before
    public void setUp() {
        // The request counters are static and shared by all tests, so each test starts them from
        // zero here; the limit test relies on it.
        NativeExpressAdLoader.requestCount = 0;
        RewardVideoAdLoader.requestCount = 0;
        // setup() runs the activity to resumed, so its content frame exists for the ads to attach
        // to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
    }

    @After
    public void fill() {
        // Passing null ends forced failures, so the failing-load test cannot leak into the next
        // one.
        AdService.failLoads(null);
    }

    static List<String> reports() {
        List<String> lines = new ArrayList<>();
        // Only this tag is read, so other log output does not disturb the expected lists.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdReportUtils")) {
            lines.add(item.msg);
        }
        return lines;
    }

    static void idle() {
        // Runs what is posted to the main looper; before this, a started load has not finished,
        // e.g. the banner is not yet attached.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerIsAttachedAtTheBottomAndDestroyed() {
        BannerAdLoader banner = new BannerAdLoader();
        banner.setAdId("b1");
        banner.loadBanner(activity);
        assertEquals(List.of("requestStartBannerAd adId=b1"), reports());
        assertEquals(0, content.getChildCount());
        idle();
        assertEquals(1, content.getChildCount());
        // BOTTOM matches the layout BannerAdListener uses when it attaches a ready banner.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) content.getChildAt(0).getLayoutParams()).gravity);
        banner.destroyBanner();
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void expressAdIsCachedAttachedAndReloadedOnClickAndClose() {
        // No load listener is passed; the loaded ad ends up in AdCacheManager, where the test
        // picks it up.
        NativeExpressAdLoader.loadNativeExpressAdLimited(activity, "t1");
        idle();
        NativeExpressAdLoader loader = AdCacheManager.getInstance().getExpressAd();
        loader.setInteractionListener(interaction);
        loader.attachExpressView(activity, content, null);
        ViewGroup view = (ViewGroup) content.getChildAt(0);
        // A click removes the ad's view and starts a new load with the same id, as the report list
        // below shows.
        view.performClick();
        assertEquals(0, content.getChildCount());
        idle();
        NativeExpressAdLoader reloaded = AdCacheManager.getInstance().getExpressAd();
        // After idling, the cache holds the freshly loaded ad, not the clicked one.
        assertNotSame(loader, reloaded);
        reloaded.setInteractionListener(interaction);
        reloaded.attachExpressView(activity, content, null);
        ((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick();
        // Clicking the inner child closed the ad: its view is gone and close is recorded. One more
        // requestStartTempAd is reported, and that load never finishes since the looper is not
        // idled again.
        assertEquals(0, content.getChildCount());
        assertEquals(List.of("show", "click", "show", "close"), events);
        // Each attach reports an exposure, and the click and the close each start a reload under
        // t1.
        assertEquals(List.of("requestStartTempAd adId=t1", "requestSuccessTempAd adId=t1",
                "adExposedTempAd adId=t1", "adClickTempAd adId=t1", "requestStartTempAd adId=t1",
                "requestSuccessTempAd adId=t1", "adExposedTempAd adId=t1", "requestStartTempAd adId=t1"), reports());
    }

    @Test
    public void rewardVideoShowsRewardsClosesAndReloads() {
        RewardVideoAdLoader.loadRewardVideoAdLimited(activity, "r1", null);
        idle();
        RewardVideoAdLoader loader = AdCacheManager.getInstance().getRewardVideoAd();
        loader.setInteractionListener(interaction);
        loader.showRewardVideoAd(activity);
        idle();
        assertEquals(List.of("show", "reward", "close"), events);
        assertNotSame(loader, AdCacheManager.getInstance().getRewardVideoAd());
        // Closing replaced the cached loader with a new load, whose start and success are the last
        // two lines.
        assertEquals(List.of("requestStartRewardVideoAd adId=r1", "requestSuccessRewardVideoAd adId=r1",
                "adExposedRewardVideoAd adId=r1", "requestStartRewardVideoAd adId=r1",
                "requestSuccessRewardVideoAd adId=r1"), reports());
    }

    @Test
    public void readyRewardVideoShowsItselfWithAutoShow() {
        RewardVideoAdLoader loader = new RewardVideoAdLoader();
        loader.setActivity(activity);
        loader.setAdId("r2");
        loader.setAutoShow(true);
        loader.setInteractionListener(interaction);
        // There is no showRewardVideoAd call: with auto-show the video plays as soon as it is
        // ready.
        loader.createRewardVideoAd();
        idle();
        assertEquals(List.of("show", "reward", "close"), events);
        loader.destroyRewardVideoAd();
        // Once destroyed, showing does nothing, so the event count stays at 3.
        loader.showRewardVideoAd(activity);
        idle();
        assertEquals(3, events.size());
    }

    @Test
    public void failedLoadsStopAtTheLimit() {
        AdService.failLoads(new VivoAdError("no fill"));
        // Empties the singleton's reward slot, which an earlier test may have filled, so the final
        // null check sees only this test.
        AdCacheManager.getInstance().putRewardVideoAd(null);
        RewardVideoAdLoader.loadRewardVideoAdLimited(activity, "r3", () -> events.add("limit"));
        NativeExpressAdLoader.loadNativeExpressAdLimited(activity, "t3");
        idle();
        // Each kind was requested exactly twice and then stopped, though every load failed.
        assertEquals(2, RewardVideoAdLoader.requestCount);
        assertEquals(2, NativeExpressAdLoader.requestCount);
        // The limit callback ran once, for the reward video; the express load takes no callback.
        assertEquals(List.of("limit"), events);
        List<String> reports = reports();
        for (String line : List.of("requestStartRewardVideoAd adId=r3", "requestFailRewardVideoAd adId=r3 no fill",
                "requestStartTempAd adId=t3", "requestFailTempAd adId=t3 no fill")) {
            // Each start and fail line appears twice, once per request: 4 lines times 2 is the 8
            // checked next.
            assertEquals(line, 2, reports.stream().filter(line::equals).count());
        }
        assertEquals(8, reports.size());
        assertSame(null, AdCacheManager.getInstance().getRewardVideoAd());
    }

    @Test
    public void noActivityOrNoAdIdLoadsNothing() {
        // With a null activity or an empty ad id there is no request, no report and no limit
        // callback.
        NativeExpressAdLoader.loadNativeExpressAdLimited(null, "t4");
        NativeExpressAdLoader.loadNativeExpressAdLimited(activity, "");
        RewardVideoAdLoader.loadRewardVideoAdLimited(null, "r4", () -> events.add("limit"));
        RewardVideoAdLoader.loadRewardVideoAdLimited(activity, "", () -> events.add("limit"));
        idle();
        assertEquals(List.of(), reports());
        assertEquals(List.of(), events);
    }
}
