/*
 * Tests the live preview that AboutUsAppActivity draws into its surface view. The surface callback
 * the activity registers is fetched, then driven by hand with a BitmapSurfaceHolder whose pixels
 * can be asserted. This checks the border colour, the saved background image and the landscape
 * crop on real pixels under native graphics. Stored colours and image preferences are set before
 * frames run, and each test ends by destroying the surface or the activity so the frame loop
 * stops.
 */
package com.lordevel.lighting.colorfulllighting.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lordevel.colorfulllighting.R;
import com.lordevel.lighting.colorfulllighting.service.BitmapSurfaceHolder;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.wallpaper.MainFragment;
import storage.BitmapSaver;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.lordevel.lighting.colorfulllighting.activity") // its System.nanoTime follows the test clock
public class BaseAppActivityTest {
    private static SurfaceHolder.Callback surfaceCallback(AboutUsAppActivity activity) throws InterruptedException {
        Set<SurfaceHolder.Callback> callbacks = shadowOf((SurfaceView) activity.findViewById(R.id.surface_view))
                .getFakeSurfaceHolder().getCallbacks();
        // Waits up to 250 rounds of 20 ms, five seconds of real time; if no callback appears,
        // iterator().next() throws instead of returning null.
        for (int i = 0; i < 250 && callbacks.isEmpty(); i++) Thread.sleep(20); // setupSurface runs on its own thread
        return callbacks.iterator().next();
    }

    @Test
    public void previewSurfaceDrawsBorderReloadsImageAndStopsWithTheSurface() throws Exception {
        ActivityController<AboutUsAppActivity> controller = Robolectric.buildActivity(AboutUsAppActivity.class).setup();
        AboutUsAppActivity activity = controller.get();
        SurfaceHolder.Callback callback = surfaceCallback(activity);
        BitmapSurfaceHolder holder = new BitmapSurfaceHolder();
        MainFragment.saveColors(activity, new int[]{Color.RED});
        callback.surfaceCreated(holder);
        // The 500 by 900 size is what the drawing uses; the checks below sample the middle row, y
        // 450.
        callback.surfaceChanged(holder, 1, 500, 900);
        BitmapSurfaceHolder.frames(1500);
        // Red reaches x 8 but x 10 is 0, so the border ends between them, and the corner pixel is
        // black.
        holder.assertPixel(Color.RED, 8, 450);
        holder.assertPixel(0, 10, 450);
        holder.assertPixel(Color.BLACK, 0, 0);

        SharedPreferences prefs = activity.getSharedPreferences("aspi.borderlight", 0);
        prefs.edit().putBoolean("aspi.borderlight.enableimage", true).commit();
        BitmapSurfaceHolder.saveImage(activity, Color.GREEN);
        BitmapSurfaceHolder.frames(20);
        holder.assertPixel(Color.GREEN, 10, 450);
        // The default of true means a missing key fails too: the flag must have been written back
        // as false once the new image was picked up.
        assertFalse(prefs.getBoolean("aspi.borderlight.hasnewimage2", true));

        callback.surfaceDestroyed(holder);
        // After the surface goes away, no drawFrame runnable may stay queued on the activity's
        // handler.
        assertFalse(activity.handler.hasCallbacks(activity.drawFrame));
        controller.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeFillCropsTheImageToThePortraitAreaItIsDrawnIn() throws Exception {
        ActivityController<AboutUsAppActivity> controller = Robolectric.buildActivity(AboutUsAppActivity.class).setup();
        AboutUsAppActivity activity = controller.get();
        SurfaceHolder.Callback callback = surfaceCallback(activity);
        activity.getSharedPreferences("aspi.borderlight", 0).edit().putBoolean("aspi.borderlight.enableimage", true).commit();
        Bitmap image = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.GREEN);
        // Columns 0 to 4 are blue and the rest green, so a pixel's colour tells which columns
        // survived the crop.
        for (int x = 0; x < 5; x++) for (int y = 0; y < 20; y++) image.setPixel(x, y, Color.BLUE);
        new BitmapSaver().save(image, activity);
        BitmapSurfaceHolder holder = new BitmapSurfaceHolder(900, 500);
        callback.surfaceCreated(holder);
        callback.surfaceChanged(holder, 1, 900, 500);
        BitmapSurfaceHolder.frames(1500);
        // The 500x900 portrait area keeps the image's middle 12 columns, so its blue left
        // columns are cut: portrait (80, 450), drawn at (450, 420), shows green.
        holder.assertPixel(Color.GREEN, 450, 420);
        controller.pause().stop().destroy();
    }
}
