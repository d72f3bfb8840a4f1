/*
 * Covers the main screen end to end: its tiles and their backgrounds, the live wallpaper switch,
 * storage permission gating, sharing, the drawer, the maker-specific autostart dialog and back.
 * Every test starts through start, which keeps the controller for later pause and resume calls and
 * idles 100 ms of clock so posted work runs. Intents are taken from the application's started
 * queue one at a time. Most tests therefore call next once first, to drop any intent queued while
 * starting. MainFragment's tiles and switch are read as static fields.
 */
package com.lordevel.lighting.colorfulllighting.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.lordevel.colorfulllighting.R;
import com.lordevel.lighting.colorfulllighting.service.ServiceEdgeLighting;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWallpaperManager;
import org.robolectric.util.ReflectionHelpers;

import app.ads2.AdsConfig;
import app.wallpaper.MainFragment;

@RunWith(RobolectricTestRunner.class)
public class MainDesActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by start and used by the tests that pause and resume the screen.
     */
    private ActivityController<MainDesActivity> controller;

    @Before
    public void noFetchedConfig() {
        AdsConfig.adsList.clear(); // another test's fetched popup ad would show first
    }

    private MainDesActivity start() {
        controller = Robolectric.buildActivity(MainDesActivity.class).setup();
        idle();
        return controller.get();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Frames for the drawer's slide, which advances only as the view is drawn. */
    private void settle(DrawerLayout drawer) {
        // Twenty steps of 100 ms, two seconds in all, each followed by computeScroll.
        for (int i = 0; i < 20; i++) {
            idle();
            drawer.computeScroll();
        }
    }

    /**
     * Takes one started intent off the application's queue, or null when none is left.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Idles first so any start posted to the looper has run; assertNotNull gives a plain failure
     * instead of a NullPointerException when nothing started.
     */
    private void assertOpens(Class<?> cls) {
        idle();
        Intent intent = next();
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void mainScreenShowsTilesFollowingEnableImage() {
        app.getSharedPreferences("aspi.borderlight", Context.MODE_PRIVATE).edit().putBoolean("aspi.borderlight.enableimage", true).commit();
        start();
        assertTrue(MainFragment.selectThemeLayout.isShown());
        // Drawables loaded separately from the same resource share one ConstantState, so
        // assertSame compares resources, not instances.
        assertSame(app.getResources().getDrawable(R.drawable.ic_ly_when_bg_true).getConstantState(),
                MainFragment.shareAppLayout.getBackground().getConstantState());
        app.getSharedPreferences("aspi.borderlight", Context.MODE_PRIVATE).edit().putBoolean("aspi.borderlight.enableimage", false).commit();
        // Pause and resume make the screen read enableimage again, so the edge border tile must
        // now use the false background.
        controller.pause().resume();
        assertSame(app.getResources().getDrawable(R.drawable.ic_ly_when_bg_false).getConstantState(),
                MainFragment.edgeBorderLayout.getBackground().getConstantState());
    }

    /** The framework's clear() goes to the system service; here it drops the live wallpaper. */
    @Implements(WallpaperManager.class)
    public static class ClearableWallpaperManager extends ShadowWallpaperManager {
        @Implementation
        protected void clearWallpaper(int which, int userId) {
            // With the shadow's static wallpaperInfo cleared, getWallpaperInfo returns null, as if
            // no live wallpaper were set.
            ReflectionHelpers.setStaticField(ShadowWallpaperManager.class, "wallpaperInfo", null);
        }
    }

    @Test
    @Config(shadows = ClearableWallpaperManager.class)
    public void wallpaperSwitchOpensChooserClearsAndFollowsResume() throws Exception {
        start();
        next();
        MainFragment.wallpaperSwitch.performClick();
        // The chooser must preselect ServiceEdgeLighting through the live wallpaper component
        // extra.
        Intent chooser = next();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(app, ServiceEdgeLighting.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        // Granted so setWallpaperComponent can set the component.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager wm = WallpaperManager.getInstance(app);
        // Unchecked by hand so that the resume below is what checks it again, once the component
        // is set.
        MainFragment.wallpaperSwitch.setChecked(false);
        wm.setWallpaperComponent(new ComponentName(app, ServiceEdgeLighting.class));
        controller.pause().resume();
        assertTrue(MainFragment.wallpaperSwitch.isChecked());

        // Clicking the switch while it is checked clears the wallpaper, through the shadow above.
        MainFragment.wallpaperSwitch.performClick();
        assertNull(wm.getWallpaperInfo());
        controller.pause().resume();
        assertFalse(MainFragment.wallpaperSwitch.isChecked());
    }

    @Test
    public void tilesOpenTheirScreensBackgroundAfterStoragePermissions() {
        MainDesActivity activity = start();
        next();
        MainFragment.selectThemeLayout.performClick();
        assertOpens(SelectThemeActivity.class);
        MainFragment.edgeBorderLayout.performClick();
        assertOpens(TAEdgeLightingSettingActivity.class);

        // With only read access, the tile opens nothing and asks for write access alone.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainFragment.backgroundLayout.performClick();
        idle();
        assertNull(next());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainFragment.backgroundLayout.performClick();
        assertOpens(BackgroundCustomAppActivity.class);
    }

    @Test
    public void shareTileOffersStoreLink() {
        start();
        next();
        MainFragment.shareAppLayout.performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must carry the store page link for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id=" + app.getPackageName()));
    }

    @Test
    public void drawerOpensAndItsItemsOpenAboutAndPrivacy() {
        MainDesActivity activity = start();
        next();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // The drawer opens from the end side.
        activity.findViewById(R.id.iv_toggle).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));

        nav.getMenu().performIdentifierAction(R.id.nav_about, 0);
        assertOpens(AboutUsAppActivity.class);
        // Picking an item also closes the drawer, which again needs frames to slide.
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.END));
        nav.getMenu().performIdentifierAction(R.id.nav_privacy_policy, 0);
        assertOpens(PrivacyPolicyActivity.class);
    }

    @Test
    public void autostartDialogOnListedMakersOnly() {
        start();
        assertNull(ShadowDialog.getLatestDialog());
        // The first screen is torn down and its queued intent dropped before the maker is changed.
        controller.pause().stop().destroy();
        next();

        // This maker is on the list that gets the dialog; the default maker, above, gets none.
        ShadowBuild.setManufacturer("Xiaomi");
        MainDesActivity activity = start();
        next();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnAllow).performClick();
        // Allow stores 1 under autostartup, closes the dialog and opens the maker's autostart
        // management screen.
        assertEquals(1, activity.borderController.preferences.getInt("autostartup", 0));
        assertFalse(dialog.isShowing());
        assertEquals(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
                next().getComponent());
    }

    @Test
    public void backOpensExitScreenOverMain() {
        MainDesActivity activity = start();
        next();
        activity.onBackPressed();
        assertOpens(ExitActivity.class);
        // The exit screen opens on top, and the main screen is not finished.
        assertFalse(activity.isFinishing());
    }
}
