/*
 * Robolectric tests for the theme preview screen, launched with an image URI for a bundled theme
 * drawable and the theme5 palette. They check three things: apply toasts when ServiceEdgeLighting
 * is already the live wallpaper, the apply dialog's switch otherwise stores the passed palette and
 * opens the system chooser, and the gear starts the border settings screen.
 */
package com.lordevel.lighting.colorfulllighting.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;

import com.lordevel.colorfulllighting.R;
import com.lordevel.lighting.colorfulllighting.service.ServiceEdgeLighting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.prefs.PrefsHolder;
import app.wallpaper.MainFragment;

@RunWith(RobolectricTestRunner.class)
public class ThemePreviewActivityTest {
    private ThemePreviewActivity activity;

    @Before
    public void setUp() {
        // The intent carries a resource URI built from the theme drawable's id, plus the palette
        // under current_theme_color.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemePreviewActivity.class)
                .putExtra(PrefsHolder.themeExtraKey, "android.resource://com.lordevel.colorfulllighting/" + R.drawable.ic_theme_5)
                .putExtra("current_theme_color", PrefsHolder.theme5Color);
        activity = Robolectric.buildActivity(ThemePreviewActivity.class, intent).setup().get();
    }

    @Test
    public void applyWhileOursIsActiveToastsSuccess() throws Exception {
        // The permission is needed before setWallpaperComponent; once the service is the current
        // wallpaper, apply must toast success.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(activity).setWallpaperComponent(new ComponentName(activity, ServiceEdgeLighting.class));
        activity.findViewById(R.id.iv_apply_theme).performClick();
        assertEquals("Apply Success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applyDialogSwitchStoresColoursAndOpensChooser() {
        // theme1 is stored first, so the later assertion proves the switch replaced it with the
        // theme5 palette from the intent.
        MainFragment.saveColors(activity, PrefsHolder.theme1Color);
        activity.findViewById(R.id.iv_apply_theme).performClick();
        ((Switch) ShadowDialog.getLatestDialog().findViewById(R.id.sw_alert)).setChecked(true);
        assertArrayEquals(PrefsHolder.theme5Color, MainFragment.loadColors(activity));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.getAction());
        assertEquals(new ComponentName(activity, ServiceEdgeLighting.class),
                chooser.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
    }

    @Test
    public void gearOpensBorderSettings() {
        activity.findViewById(R.id.iv_setting).performClick();
        // Idling lets a posted start run before the started-activity queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TAEdgeLightingSettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
