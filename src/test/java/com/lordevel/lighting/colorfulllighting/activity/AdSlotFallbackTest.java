/*
 * Checks what every ad slot shows once its ad load fails. Banner screens must end with an Audience
 * Network view in their container, and native slots must show their square image while the large
 * template stays hidden. Each helper builds or is given a view, idles the main looper for a second
 * so the load callbacks run, then asserts on the slot.
 */
package com.lordevel.lighting.colorfulllighting.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdView;
import com.lordevel.colorfulllighting.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The ad stand-ins never fill, so each slot falls back as the app's own listeners say. */
@RunWith(RobolectricTestRunner.class)
public class AdSlotFallbackTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void assertAudienceNetworkBanner(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        ViewGroup slot = activity.findViewById(R.id.am_banner_container);
        // The screen name is the assertion message, so a failure tells which of the three screens
        // broke; exactly one child is expected, not a stack of fallbacks.
        assertEquals(screen.getSimpleName(), 1, slot.getChildCount());
        assertTrue(screen.getSimpleName(), slot.getChildAt(0) instanceof AdView);
    }

    private static void assertPlaceholder(View root) {
        idle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.img_square).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.my_template_large).getVisibility());
    }

    @Test
    public void everyBannerSlotFallsBackToAudienceNetworkView() {
        assertAudienceNetworkBanner(TAEdgeLightingSettingActivity.class);
        assertAudienceNetworkBanner(SelectThemeActivity.class);
        assertAudienceNetworkBanner(BackgroundCustomAppActivity.class);
    }

    @Test
    public void everyNativeSlotShowsItsPlaceholder() {
        assertPlaceholder(Robolectric.buildActivity(MainDesActivity.class).setup().get().getWindow().getDecorView());
        SkipActivity skip = Robolectric.buildActivity(SkipActivity.class).setup().get();
        // Back on SkipActivity opens a dialog that carries its own native slot, so the latest
        // dialog's view is checked rather than the activity's.
        skip.onBackPressed();
        assertPlaceholder(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertPlaceholder(Robolectric.buildActivity(ExitActivity.class).setup().get().getWindow().getDecorView());
    }
}
