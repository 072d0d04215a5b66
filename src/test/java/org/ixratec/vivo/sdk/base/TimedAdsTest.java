/*
 * Robolectric tests of the timed ads and the ad cache. They step the main looper's clock by spans
 * built from AppAdManager's delay and period constants, then check the views in an activity's
 * content frame and the load reports AdLoadersTest collected. setUp zeroes the two loaders' static
 * request counters and builds a fresh plain activity. Tests empty cache slots themselves by
 * putting null into the shared AdCacheManager instance. Ad loads answer through posts to the main
 * looper, so no load completes until the looper is idled.
 */
package org.ixratec.vivo.sdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.NativeExpressAdLoader;
import android.support.v4.RewardVideoAdLoader;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.ixratec.vivo.sdk.common.cache.AdCacheManager;
import org.ixratec.vivo.sdk.config.game.GameConfig;
import org.ixratec.vivo.sdk.example.GameActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TimedAdsTest {
    private Activity activity;
    private ViewGroup content;

    @Before
    public void setUp() {
        NativeExpressAdLoader.requestCount = 0;
        RewardVideoAdLoader.requestCount = 0;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
    }

    /**
     * Runs every main-looper task that falls due within ms of simulated time; with 0 it runs only
     * the tasks already due.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void resumeShowsTheBannerThenTheExpressAdAndPauseStopsThem() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        ViewGroup game = controller.get().findViewById(android.R.id.content);
        controller.pause();
        // While paused, a first delay plus one period passes and nothing is added beside the
        // game's own view, so the timed ads must wait for a resume.
        idleFor(AppAdManager.ALL_DELAY_MS + AppAdManager.ALL_PERIOD_MS);
        assertEquals(1, game.getChildCount());
        controller.resume();
        idleFor(AppAdManager.BANNER_DELAY_MS);
        assertEquals(2, game.getChildCount());
        assertTrue(game.getChildAt(1) instanceof TextView);
        // The remaining span brings the time since resume to ALL_DELAY_MS, when the express view
        // is added third; the test needs BANNER_DELAY_MS to be the smaller delay.
        idleFor(AppAdManager.ALL_DELAY_MS - AppAdManager.BANNER_DELAY_MS);
        assertEquals(3, game.getChildCount());
        assertTrue(game.getChildAt(2) instanceof VivoNativeExpressView);
        controller.pause();
        // Removing the express view and noting the report count lets two later periods prove that
        // the pause stopped both new views and new loads.
        game.removeViewAt(2);
        int reports = AdLoadersTest.reports().size();
        idleFor(AppAdManager.ALL_PERIOD_MS * 2);
        assertEquals(2, game.getChildCount());
        assertEquals(reports, AdLoadersTest.reports().size());
    }

    @Test
    public void preCacheLoadsBothAdsAndShowTempShowsTheCachedOneAtOnce() {
        AdCacheManager cache = AdCacheManager.getInstance();
        // Putting null empties both slots, so perCacheLoad has to request both ads afresh.
        cache.putExpressAd(null);
        cache.putRewardVideoAd(null);
        cache.perCacheLoad(activity);
        AdLoadersTest.idle();
        assertNotNull(cache.getRewardVideoAd());
        assertNotNull(cache.getExpressAd());
        ManagerAdUtils.showTemp(activity);
        assertTrue(content.getChildAt(0) instanceof VivoNativeExpressView);
    }

    @Test
    public void showTempWithAnEmptyCacheLoadsOneIntoIt() {
        AdCacheManager.getInstance().putExpressAd(null);
        // With the slot empty, showTemp only asks for a load; after the answer the ad is cached,
        // not shown.
        ManagerAdUtils.showTemp(activity);
        assertEquals(List.of("requestStartTempAd adId=temp"), AdLoadersTest.reports());
        AdLoadersTest.idle();
        assertEquals(0, content.getChildCount());
        assertNotNull(AdCacheManager.getInstance().getExpressAd());
    }

    @Test
    public void adsOffLoadNothing() throws Exception {
        // The private flag is turned off by reflection and set back in finally, so later tests on
        // the same GameConfig instance see ads on.
        Field adOpen = GameConfig.class.getDeclaredField("adOpen");
        adOpen.setAccessible(true);
        adOpen.set(GameConfig.getInstance(), false);
        try {
            AdCacheManager.getInstance().putExpressAd(null);
            AdCacheManager.getInstance().perCacheLoad(activity);
            ManagerAdUtils.showBanner(activity);
            ManagerAdUtils.showTemp(activity);
            AdLoadersTest.idle();
            assertEquals(List.of(), AdLoadersTest.reports());
            assertFalse(content.getChildCount() > 0);
        } finally {
            adOpen.set(GameConfig.getInstance(), true);
        }
    }
}
