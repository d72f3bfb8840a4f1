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

import org.robolectric.RuntimeEnvironment;

import com.lordevel.colorfulllighting.R;
import com.lordevel.lighting.colorfulllighting.activity.BackgroundCustomAppActivity;
import com.lordevel.lighting.colorfulllighting.activity.BackgroundCustomAppActivityTest;
import com.lordevel.lighting.colorfulllighting.service.ServiceEdgeLighting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ColorBackgroundFragmentTest {

    @Test
    public void pickedColourIsAppliedAndTheSwitchDisablesIt() {
        Context ctx = RuntimeEnvironment.getApplication();
        System.err.println("T " + System.currentTimeMillis() + " Context ctx = RuntimeEnvironme");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        System.err.println("T " + System.currentTimeMillis() + " shadowOf(RuntimeEnvironment.ge");
        WallpaperManager.getInstance(ctx).setWallpaperComponent(new ComponentName(ctx, ServiceEdgeLighting.class));
        System.err.println("T " + System.currentTimeMillis() + " WallpaperManager.getInstance(c");
        BackgroundCustomAppActivity a = Robolectric.buildActivity(BackgroundCustomAppActivity.class).setup().get();
        System.err.println("T " + System.currentTimeMillis() + " BackgroundCustomAppActivity a ");
        BackgroundCustomAppActivityTest.tab(a, R.id.color_bg_tab);
        System.err.println("T " + System.currentTimeMillis() + " BackgroundCustomAppActivityTes");
        SharedPreferences prefs = ctx.getSharedPreferences("aspi.borderlight", 0);
        System.err.println("T " + System.currentTimeMillis() + " SharedPreferences prefs = ctx.");
        // no background yet: the page opens disabled
        assertTrue(ColorBackgroundFragment.disableSwitch.isChecked());
        System.err.println("T " + System.currentTimeMillis() + " assertTrue(ColorBackgroundFrag");
        ColorBackgroundFragment.disableSwitch.setChecked(false);
        System.err.println("T " + System.currentTimeMillis() + " ColorBackgroundFragment.disabl");

        View picker = ColorBackgroundFragment.colorPicker;
        System.err.println("T " + System.currentTimeMillis() + " View picker = ColorBackgroundF");
        // left edge, middle height: full red
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, picker.getHeight() / 2f, 0));
        System.err.println("T " + System.currentTimeMillis() + " picker.dispatchTouchEvent(Moti");
        ColorBackgroundFragment.applyColorButton.performClick();
        System.err.println("T " + System.currentTimeMillis() + " ColorBackgroundFragment.applyC");
        Bitmap saved = BitmapFactory.decodeFile(new File(ctx.getFilesDir(), "bg.png").getPath());
        System.err.println("T " + System.currentTimeMillis() + " Bitmap saved = BitmapFactory.d");
        assertEquals(1, saved.getWidth());
        System.err.println("T " + System.currentTimeMillis() + " assertEquals(1, saved.getWidth");
        assertEquals(0xFFFF0000, saved.getPixel(0, 0));
        System.err.println("T " + System.currentTimeMillis() + " assertEquals(0xFFFF0000, saved");
        assertTrue(prefs.getBoolean("aspi.borderlight.enableimage", false));
        System.err.println("T " + System.currentTimeMillis() + " assertTrue(prefs.getBoolean('a");
        assertTrue(prefs.getBoolean("aspi.borderlight.hasnewimage", false));
        System.err.println("T " + System.currentTimeMillis() + " assertTrue(prefs.getBoolean('a");
        assertTrue(prefs.getBoolean("aspi.borderlight.hasnewimage2", false));
        System.err.println("T " + System.currentTimeMillis() + " assertTrue(prefs.getBoolean('a");
        assertEquals("Apply Success", ShadowToast.getTextOfLatestToast());
        System.err.println("T " + System.currentTimeMillis() + " assertEquals('Apply Success', ");

        ColorBackgroundFragment.disableSwitch.setChecked(true);
        System.err.println("T " + System.currentTimeMillis() + " ColorBackgroundFragment.disabl");
        assertEquals(View.VISIBLE, ColorBackgroundFragment.disableLayout.getVisibility());
        System.err.println("T " + System.currentTimeMillis() + " assertEquals(View.VISIBLE, Col");
        assertFalse(prefs.getBoolean("aspi.borderlight.enableimage", true));
        System.err.println("T " + System.currentTimeMillis() + " assertFalse(prefs.getBoolean('");
    }
}
