/*
 * Checks the colour background page: with the edge-lighting service set as live wallpaper, picking
 * a colour and applying it saves a one-pixel bitmap of that colour as bg.png in the app's files,
 * sets three flags in shared preferences and toasts success. Turning the disable switch back on
 * shows the cover layout and clears the enable flag. The page's views are static fields on
 * ColorBackgroundFragment, so they belong to the page created most recently.
 */
package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;

import com.lordevel.colorfulllighting.R;
import com.lordevel.lighting.colorfulllighting.activity.BackgroundCustomAppActivity;
import com.lordevel.lighting.colorfulllighting.activity.BackgroundCustomAppActivityTest;
import com.lordevel.lighting.colorfulllighting.service.ServiceEdgeLighting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ColorBackgroundFragmentTest {

    @Test
    public void pickedColourIsAppliedAndTheSwitchDisablesIt() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The permission is granted first so setWallpaperComponent can register the edge-lighting
        // service as the live wallpaper.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(ctx).setWallpaperComponent(new ComponentName(ctx, ServiceEdgeLighting.class));
        BackgroundCustomAppActivity a = Robolectric.buildActivity(BackgroundCustomAppActivity.class).setup().get();
        BackgroundCustomAppActivityTest.tab(a, R.id.color_bg_tab);
        SharedPreferences prefs = ctx.getSharedPreferences("aspi.borderlight", 0);
        // no background yet: the page opens disabled
        assertTrue(ColorBackgroundFragment.disableSwitch.isChecked());
        ColorBackgroundFragment.disableSwitch.setChecked(false);

        View picker = ColorBackgroundFragment.colorPicker;
        // left edge, middle height: full red
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, picker.getHeight() / 2f, 0));
        ColorBackgroundFragment.applyColorButton.performClick();
        // Applying stores a single pixel, 0xFFFF0000 in ARGB, which is opaque red.
        Bitmap saved = BitmapFactory.decodeFile(new File(ctx.getFilesDir(), "bg.png").getPath());
        assertEquals(1, saved.getWidth());
        assertEquals(0xFFFF0000, saved.getPixel(0, 0));
        // All three flags must be true after applying; each read defaults to false, so a missing
        // key fails.
        assertTrue(prefs.getBoolean("aspi.borderlight.enableimage", false));
        assertTrue(prefs.getBoolean("aspi.borderlight.hasnewimage", false));
        assertTrue(prefs.getBoolean("aspi.borderlight.hasnewimage2", false));
        assertEquals("Apply Success", ShadowToast.getTextOfLatestToast());

        ColorBackgroundFragment.disableSwitch.setChecked(true);
        assertEquals(View.VISIBLE, ColorBackgroundFragment.disableLayout.getVisibility());
        // The read defaults to true, so this passes only if the flag was written as false.
        assertFalse(prefs.getBoolean("aspi.borderlight.enableimage", true));
    }
}
