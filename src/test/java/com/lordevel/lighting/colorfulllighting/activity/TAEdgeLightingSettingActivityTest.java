/*
 * Robolectric tests for the border settings screen, reached the way a user reaches it: open() sets
 * up the main activity, taps the static Edge Border tile and rebuilds the screen from the intent
 * that tap started, so every test depends on that routing. The tests drive the screen's swatches,
 * colour dialog, seek bars, notch switch, apply and back buttons. They check both the views and
 * the values written to shared preferences. shown(), touch() and find() read swatch colours, send
 * raw touch events and locate picker views inside dialogs, and idle() lets posted work run between
 * steps.
 */
package com.lordevel.lighting.colorfulllighting.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Switch;

import com.lordevel.colorfulllighting.R;
import com.lordevel.lighting.colorfulllighting.service.ServiceEdgeLighting;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.prefs.PrefsHolder;
import app.wallpaper.MainFragment;
import colorslider.AlphaBar;
import colorslider.LightnessBar;
import colorview.ColorWheelView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TAEdgeLightingSettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared palette the screen falls back to when nothing is stored; tests clone it before
     * changing an entry so the array itself stays intact.
     */
    private final int[] defaults = PrefsHolder.theme1Color;
    private TAEdgeLightingSettingActivity activity;

    /** Opens the screen as the app does: the main screen's Edge Border tile. */
    private void open() {
        // The main activity must be set up first because the tile is read from a static field of
        // MainFragment afterwards.
        Robolectric.buildActivity(MainDesActivity.class).setup();
        idle();
        MainFragment.edgeBorderLayout.performClick();
        idle();
        Intent intent;
        // Skips other activities the main screen started until the one for this screen; if the
        // queue runs out, getNextStartedActivity yields null and the test stops with a
        // NullPointerException.
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(TAEdgeLightingSettingActivity.class.getName()));
        // The screen is built from the captured intent, so any extras the tile added reach it.
        activity = Robolectric.buildActivity(TAEdgeLightingSettingActivity.class, intent).setup().get();
        idle();
    }

    /**
     * Runs the main-looper tasks due within the next second of test time, which covers posted UI
     * work and short delays.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Draws a fresh copy of the view's background into an 8x8 bitmap and samples the centre, so a
     * solid swatch yields its ARGB colour while the view's own drawable keeps its bounds.
     */
    private int shown(int id) {
        Drawable d = activity.findViewById(id).getBackground().getConstantState().newDrawable();
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, 8, 8);
        d.draw(new Canvas(b));
        return b.getPixel(4, 4);
    }

    /**
     * Each action is sent as a separate event at the same point, stamped with the current uptime;
     * callers pass DOWN then UP or MOVE to mimic a tap or a drag.
     */
    private void touch(View v, float x, float y, int... actions) {
        for (int action : actions) {
            long t = SystemClock.uptimeMillis();
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        }
    }

    /**
     * Depth-first search that returns the first view of the class in pre-order, or null when the
     * tree holds none.
     */
    private <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void swatchesShowDefaultPaletteWhenUnset() {
        // With no palette stored, each of the six swatches must show the same-index entry of
        // theme1Color.
        open();
        int[] ids = {R.id.tv_color1, R.id.tv_color2, R.id.tv_color3, R.id.tv_color4, R.id.tv_color5, R.id.tv_color6};
        for (int i = 0; i < 6; i++) assertEquals(defaults[i], shown(ids[i]));
    }

    @Test
    public void pickerOkStoresAtItsIndexOnlyCancelKeeps() {
        open();
        activity.findViewById(R.id.tv_color3).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View root = dialog.getWindow().getDecorView();
        ColorWheelView wheel = find(root, ColorWheelView.class);
        View lightness = find(root, LightnessBar.class), alpha = find(root, AlphaBar.class);
        // Zero widths would mean the dialog was never laid out, and the touches below would all
        // land at the origin.
        assertTrue(wheel.getWidth() > 0 && lightness.getWidth() > 0 && alpha.getWidth() > 0);
        // Right of the centre, on the rim: hue 0, full saturation; then half lightness, full alpha.
        touch(wheel, wheel.getWidth() - 1, wheel.getHeight() / 2f, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        touch(lightness, lightness.getWidth() / 2f, 1, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        touch(alpha, alpha.getWidth(), 1, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The expected colour is hue 0 at HSV value 0.5 with full alpha, matching the rim touch,
        // the half-lightness touch and the full-alpha touch.
        int picked = Color.HSVToColor(new float[]{0f, 1f, 0.5f});
        // Only index 2, the third swatch, may change; the check on the second swatch confirms its
        // neighbours are untouched.
        int[] expected = defaults.clone();
        expected[2] = picked;
        assertArrayEquals(expected, MainFragment.loadColors(activity));
        assertEquals(picked, shown(R.id.tv_color3));
        assertEquals(defaults[1], shown(R.id.tv_color2));

        activity.findViewById(R.id.tv_color1).performClick();
        idle();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        wheel = find(dialog.getWindow().getDecorView(), ColorWheelView.class);
        // A touch near the bottom of the wheel changes the selection, but Cancel must leave the
        // stored palette as OK left it.
        touch(wheel, wheel.getWidth() / 2f, wheel.getHeight() * 0.95f, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertArrayEquals(expected, MainFragment.loadColors(activity));
    }

    @Test
    public void resetStoresDefaultsAndRetints() {
        // The theme5 palette and selectedBorder 4 are written before opening, so the screen starts
        // from non-default values and the reset has something to undo.
        MainFragment.saveColors(app, PrefsHolder.theme5Color);
        app.getSharedPreferences("aspi.borderlight", Context.MODE_PRIVATE).edit().putInt("selectedBorder", 4).commit();
        open();
        assertEquals(PrefsHolder.theme5Color[0], shown(R.id.tv_color1));
        activity.findViewById(R.id.iv_resetColor).performClick();
        // Reset writes selectedBorder 0 and the theme1 palette, and retints the first swatch
        // without any idle() in between.
        assertEquals(0, PrefsHolder.prefs.getInt("selectedBorder", -1));
        assertArrayEquals(defaults, MainFragment.loadColors(activity));
        assertEquals(defaults[0], shown(R.id.tv_color1));
    }

    @Test
    public void barsRestoreAndStoreHelpOnlyWhileDragging() {
        // Only radiustop is stored beforehand; the other bars must show 10, 20, 30 and 80, which
        // shows that each bar is restored from its own key.
        app.getSharedPreferences("aspi.borderlight", Context.MODE_PRIVATE).edit().putInt("aspi.borderlight.radiustop", 55).commit();
        open();
        SeekBar speed = activity.findViewById(R.id.sb_speed), top = activity.findViewById(R.id.sb_radius_top);
        assertEquals(10, speed.getProgress());
        assertEquals(20, ((SeekBar) activity.findViewById(R.id.sb_size)).getProgress());
        assertEquals(55, top.getProgress());
        assertEquals(30, ((SeekBar) activity.findViewById(R.id.sb_radius_bottom)).getProgress());
        assertEquals(80, ((SeekBar) activity.findViewById(R.id.seekbar_notch_height)).getProgress());
        // A progress change made in code is stored at once, with no touch involved.
        speed.setProgress(17);
        assertEquals(17, PrefsHolder.prefs.getInt("aspi.borderlight.cyclespeed", 0));

        // Pressing mid-bar and moving to the right end counts as a drag: while the finger is down
        // the help flag is true and the new radius, above 55, is already stored.
        touch(top, top.getWidth() / 2f, top.getHeight() / 2f, MotionEvent.ACTION_DOWN);
        touch(top, top.getWidth() - 1, top.getHeight() / 2f, MotionEvent.ACTION_MOVE);
        assertTrue(PrefsHolder.prefs.getBoolean("aspi.borderlight.showconfighelp", false));
        assertEquals(top.getProgress(), PrefsHolder.prefs.getInt("aspi.borderlight.radiustop", 0));
        assertTrue(top.getProgress() > 55);
        // Lifting the finger clears the flag; the getBoolean default of true means only a stored
        // false passes this check.
        touch(top, top.getWidth() - 1, top.getHeight() / 2f, MotionEvent.ACTION_UP);
        assertFalse(PrefsHolder.prefs.getBoolean("aspi.borderlight.showconfighelp", true));
    }

    @Test
    public void notchSwitchShowsControlsAndStores() {
        open();
        View notch = activity.findViewById(R.id.ll_enable_notch);
        // The notch controls start hidden; one click on the switch shows ll_enable_notch, hides
        // notch_ly_space and stores enablenotch as true.
        assertEquals(View.GONE, notch.getVisibility());
        activity.findViewById(R.id.sw_enable_notch_shape).performClick();
        assertEquals(View.VISIBLE, notch.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.notch_ly_space).getVisibility());
        assertTrue(PrefsHolder.prefs.getBoolean("aspi.borderlight.enablenotch", false));
    }

    @Test
    public void applyOffersChooserThenToastsWhenOurs() throws Exception {
        open();
        activity.findViewById(R.id.iv_apply_border).performClick();
        ((Switch) ShadowDialog.getLatestDialog().findViewById(R.id.sw_alert)).setChecked(true);
        // Checking the switch in the apply dialog must open the system live wallpaper chooser with
        // ServiceEdgeLighting preselected.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.getAction());
        assertEquals(new ComponentName(app, ServiceEdgeLighting.class),
                chooser.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));

        // The permission must be granted before setWallpaperComponent; with the service current,
        // the second apply click toasts success instead of opening the chooser.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, ServiceEdgeLighting.class));
        activity.findViewById(R.id.iv_apply_border).performClick();
        assertEquals("Apply Success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesScreenAndThemeScreens() {
        // The theme screen is created first so the test can check that back finishes it along with
        // the settings screen.
        SelectThemeActivity themes = Robolectric.buildActivity(SelectThemeActivity.class).setup().get();
        open();
        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(themes.isFinishing());
    }
}
