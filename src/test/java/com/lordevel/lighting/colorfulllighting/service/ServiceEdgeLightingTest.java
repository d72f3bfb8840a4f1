/*
 * Drives the live wallpaper engine of ServiceEdgeLighting through its lifecycle onto a
 * BitmapSurfaceHolder and checks the pixels drawn. show() creates the engine, sizes it to 500x900,
 * makes it visible and steps frames. Tests then change shared preferences, the stored palette or
 * the saved image between frames and expect the next frames to reflect the change. Hiding the
 * engine must remove its pending draw callback.
 */
package com.lordevel.lighting.colorfulllighting.service;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.wallpaper.MainFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.lordevel.lighting.colorfulllighting.service") // its System.nanoTime follows the test clock
public class ServiceEdgeLightingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the same preference file the app writes, so edits made here reach the running
     * engine.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("aspi.borderlight", 0);
    private final BitmapSurfaceHolder holder = new BitmapSurfaceHolder();
    /**
     * A green-200 image at 50 % visibility over black gives green 100.
     */
    private static final int DIM_GREEN = Color.rgb(0, 100, 0);

    /**
     * Robolectric runs the service's lifecycle before onCreateEngine builds the engine under test.
     */
    private ServiceEdgeLighting.LightingEngine engine() {
        return (ServiceEdgeLighting.LightingEngine) Robolectric.setupService(ServiceEdgeLighting.class).onCreateEngine();
    }

    /** Shown as the system does; frames run 1080 ms after the intro delay (cyclespeed 20: 1080 degrees). */
    private ServiceEdgeLighting.LightingEngine show() {
        BitmapSurfaceHolder.frames(1000); // the test clock starts near 0
        ServiceEdgeLighting.LightingEngine engine = engine();
        engine.onCreate(holder);
        engine.onSurfaceChanged(holder, 1, 500, 900);
        engine.onVisibilityChanged(true);
        // 1380 ms is the intro delay plus the 1080 ms named above; at one degree per millisecond
        // that is three full turns, so the gradient ends where it began.
        BitmapSurfaceHolder.frames(1380);
        return engine;
    }

    @Test
    public void visibleEngineDrawsRotatingBorderMaskAndImage() throws Exception {
        MainFragment.saveColors(app, new int[]{Color.RED, Color.BLUE});
        prefs.edit().putInt("aspi.borderlight.cyclespeed", 20).putBoolean("aspi.borderlight.enablenotch", true)
                .putBoolean("aspi.borderlight.enableimage", true).putInt("aspi.borderlight.imagevisibilityunlocked", 50).commit();
        BitmapSurfaceHolder.saveImage(app, Color.rgb(0, 200, 0));
        ServiceEdgeLighting.LightingEngine engine = show();
        holder.assertPixel(Color.BLUE, 8, 450);       // stroke 20 px wide around a path 1 px outside
        holder.assertPixel(DIM_GREEN, 10, 450);       // image fills the screen, at 50 %
        holder.assertPixel(Color.BLACK, 0, 0);        // outside the rounded corner
        holder.assertPixel(Color.BLACK, 250, 40);     // inside the notch
        // At one degree per millisecond, 180 ms turns the gradient half way and brings the other
        // colour to the same pixel.
        BitmapSurfaceHolder.frames(180);              // 180 degrees further
        holder.assertPixel(Color.RED, 8, 450);
        // With fill-screen off, the 10x10 image is drawn centred and unscaled, so x=20 stays
        // transparent while the centre stays dim green.
        prefs.edit().putBoolean("aspi.borderlight.imagefillscreen", false).commit();
        BitmapSurfaceHolder.frames(20);
        holder.assertPixel(0, 20, 450);
        holder.assertPixel(DIM_GREEN, 250, 450);      // centred, unscaled
        engine.onVisibilityChanged(false);
        // Checking the handler for the draw runnable proves the loop stopped, rather than merely
        // skipping draws.
        assertFalse(engine.handler.hasCallbacks(engine.drawRunnable));
    }

    @Test
    public void settingChangesApplyWhileRunning() throws Exception {
        show();
        // Before the change, (40,40) is transparent, with no image and the default top radius.
        holder.assertPixel(0, 40, 40);
        // A top radius of 200 puts (40,40) outside the rounded corner, so it turns black; the new
        // image and the single blue colour must appear within 20 ms.
        prefs.edit().putInt("aspi.borderlight.radiustop", 200).putBoolean("aspi.borderlight.enableimage", true).commit();
        BitmapSurfaceHolder.saveImage(app, Color.GREEN);
        MainFragment.saveColors(app, new int[]{Color.BLUE});
        BitmapSurfaceHolder.frames(20);
        holder.assertPixel(Color.BLACK, 40, 40);
        holder.assertPixel(Color.GREEN, 20, 450);
        holder.assertPixel(Color.BLUE, 4, 450);
        // getBoolean defaults to true here, so the check passes only if false was stored after the
        // new image was saved.
        assertFalse(prefs.getBoolean("aspi.borderlight.hasnewimage", true));
    }

    @Test
    public void computedColorsComeFromTheLogo() {
        // Checks the primary colour the engine reports to the system; no surface or preferences
        // are needed for it.
        assertEquals(0xFFFF5722, engine().onComputeColors().getPrimaryColor().toArgb());
    }
}
