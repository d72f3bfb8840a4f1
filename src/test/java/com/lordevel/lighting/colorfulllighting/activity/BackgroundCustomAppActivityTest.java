/*
 * Exercises the background editor screen. Its three tab icons move a view pager and swap to their
 * selected icons. The apply link either opens the live wallpaper chooser through a confirmation
 * dialog, or stays hidden when ServiceEdgeLighting is already the wallpaper. The static icon and
 * tab helpers read the tab ImageViews' source resources and settle the pager, and being static
 * they can be reused by other tests in the package.
 */
package com.lordevel.lighting.colorfulllighting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import com.lordevel.colorfulllighting.R;
import com.lordevel.lighting.colorfulllighting.service.ServiceEdgeLighting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BackgroundCustomAppActivityTest {

    static int icon(BackgroundCustomAppActivity a, int id) {
        // Reads back the drawable resource id the ImageView was filled from, so icon swaps can be
        // compared by id.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Moves the pager by its tab and lets the page scroll run to its end. */
    public static void tab(BackgroundCustomAppActivity a, int id) {
        a.findViewById(id).performClick();
        // The pager's scroller only moves when computeScroll is called, which normally happens
        // while drawing; 100 steps of 20 ms give two seconds of clock time.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            a.viewPager.computeScroll();
        }
    }

    @Test
    public void tabsSwitchPagesAndApplyOpensTheChooser() {
        BackgroundCustomAppActivity a = Robolectric.buildActivity(BackgroundCustomAppActivity.class).setup().get();
        tab(a, R.id.color_bg_tab);
        // Item 2 is the colour page and item 1 the unsplash page; the tab just left goes back to
        // its plain icon.
        assertEquals(2, a.viewPager.getCurrentItem());
        assertEquals(R.drawable.ic_color_select, icon(a, R.id.color_bg_tab));
        assertEquals(R.drawable.ic_gallery, icon(a, R.id.img_bg_tab));
        tab(a, R.id.unsplash_bg_tab);
        assertEquals(1, a.viewPager.getCurrentItem());
        assertEquals(R.drawable.ic_unsplash_select, icon(a, R.id.unsplash_bg_tab));
        assertEquals(R.drawable.ic_color, icon(a, R.id.color_bg_tab));

        assertEquals(View.VISIBLE, a.applyText.getVisibility());
        a.applyText.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((Switch) ShadowDialog.getLatestDialog().findViewById(R.id.sw_alert)).setChecked(true);
        // Turning on the dialog's switch just before is what starts the chooser, not the apply
        // click itself.
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER",
                shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void applyIsHiddenWhileOurWallpaperIsActive() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(RuntimeEnvironment.getApplication()).setWallpaperComponent(
                new ComponentName(RuntimeEnvironment.getApplication(), ServiceEdgeLighting.class));
        BackgroundCustomAppActivity a = Robolectric.buildActivity(BackgroundCustomAppActivity.class).setup().get();
        assertEquals(View.GONE, a.applyText.getVisibility());
    }
}
