/*
 * Robolectric tests of the policy overlay that PolicyManager puts into an activity's content
 * frame: its placement, its four buttons with their listener callbacks, and the per-activity
 * instance, plus small checks of PrivacyPrefs, DPUtil and ResourceLoader. setUp clears the static
 * mInstance by reflection, so each test gets a manager made for its own new activity. events
 * records listener callbacks in order, so a whole click sequence is compared at once.
 */
package org.ixratec.vivo.sdk.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.ixratec.vivo.sdk.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {
    private Activity activity;
    private FrameLayout content;
    private PolicyManager policy;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Field instance = PolicyManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        policy = PolicyManager.getInstance(activity);
    }

    private View view(int id) {
        return content.findViewById(id);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void overlayShowsAtItsPlaceTogglesTellsTheListenerAndIsRemoved() {
        policy.showPolicy();
        View overlay = content.getChildAt(0);
        // With no arguments the overlay sits at the left, centered vertically.
        assertEquals(Gravity.LEFT | Gravity.CENTER_VERTICAL, ((FrameLayout.LayoutParams) overlay.getLayoutParams()).gravity);
        // Calling showPolicy again moves the same overlay instead of adding a second one. At xhdpi
        // (density 2) the first and last margin arguments, 10 and 5 dp, become leftMargin 20 and
        // bottomMargin 10 px.
        policy.showPolicy(Gravity.TOP, 10, 0, 0, 5);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) overlay.getLayoutParams();
        assertEquals(1, content.getChildCount());
        assertEquals(Gravity.TOP, params.gravity);
        assertEquals(20, params.leftMargin);
        assertEquals(10, params.bottomMargin);
        policy.setPolicyListener(new PolicyManager.PolicyListener() {
            public void onTermsClick() { events.add("terms"); }
            public void onPrivacyClick() { events.add("privacy"); }
            public void onContactClick() { events.add("contact"); }
            public void onPolicyOpen() { events.add("open"); }
            public void onPolicyClose() { events.add("close"); }
        });
        // With a listener set, the policy button opens the panel: it turns selected, the other
        // buttons show, and open is reported. A second click closes the panel and reports close.
        view(R.id.iv_policy).performClick();
        assertTrue(view(R.id.iv_policy).isSelected());
        assertEquals(View.VISIBLE, view(R.id.iv_contact).getVisibility());
        view(R.id.iv_terms).performClick();
        view(R.id.iv_privacy).performClick();
        view(R.id.iv_contact).performClick();
        view(R.id.iv_policy).performClick();
        assertEquals(View.GONE, view(R.id.iv_terms).getVisibility());
        assertEquals(List.of("open", "terms", "privacy", "contact", "close"), events);
        // Each setter drives visibility directly: a button follows its own state, and
        // setPolicyState(false) hides the whole overlay.
        policy.setTermsState(true);
        policy.setPrivacyState(true);
        policy.setContactState(false);
        policy.setPolicyState(false);
        assertEquals(View.VISIBLE, view(R.id.iv_privacy).getVisibility());
        assertEquals(View.GONE, view(R.id.iv_contact).getVisibility());
        assertEquals(View.GONE, overlay.getVisibility());
        policy.remove();
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void aNewActivityGetsTheOverlayOnItsOwnScreen() {
        // getInstance with another activity gives a manager for that activity, so the overlay
        // lands in its content frame and the first activity's frame stays empty.
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        PolicyManager.getInstance(next).showPolicy();
        assertEquals(0, content.getChildCount());
        assertEquals(1, ((FrameLayout) next.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void withoutAListenerThePolicyButtonDoesNothing() {
        policy.showPolicy();
        view(R.id.iv_policy).performClick();
        assertFalse(view(R.id.iv_policy).isSelected());
        assertEquals(View.GONE, view(R.id.iv_terms).getVisibility());
    }

    @Test
    public void privacyFlagsAreKept() {
        PrivacyPrefs prefs = PrivacyPrefs.getInstance(activity);
        // A key that was never set reads as false.
        prefs.setBoolean("agreed", true);
        assertTrue(prefs.getBoolean("agreed"));
        assertFalse(prefs.getBoolean("unknown"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dpToPxScalesAndRounds() {
        // 1.3 dp times density 2 is 2.6, which rounds to 3; truncating would give 2.
        assertEquals(3, DPUtil.dp2px(activity, 1.3f));
    }

    @Test
    public void rawTextsUnderHiddenNamesAreNotFound() {
        // Both lookups are expected to give null for "tips", not throw.
        assertNull(ResourceLoader.getRawText(activity, "tips"));
        assertNull(ResourceLoader.getAltRawText(activity, "tips"));
    }
}
