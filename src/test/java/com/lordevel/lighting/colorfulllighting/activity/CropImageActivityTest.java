/*
 * Walks the crop screen through its whole job. A 200 by 100 blue PNG is written to the cache and
 * passed as the background extra. The test then checks the fit to screen width, four rotations,
 * the opacity bar and the save. The save runs off the main thread and ends in finish, after which
 * the cropped file and three preference flags are read back.
 */
package com.lordevel.lighting.colorfulllighting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;

import com.lordevel.colorfulllighting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {

    @Test
    public void fitsRotatesSetsOpacityAndSavesTheCrop() throws Exception {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        File src = new File(ctx.getCacheDir(), "pick.png");
        Bitmap picked = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(src)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(ctx, CropImageActivity.class).putExtra("background", src.getPath());
        CropImageActivity a = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();

        // 200x100 on the 320px-wide screen: fitted to the width, keeping the ratio
        assertEquals(new Rect(0, 0, 320, 160), a.cropView.getWholeImageRect());
        // Each click adds 90 degrees, and 360 wraps back to 0.
        int[] steps = {90, 180, 270, 0};
        for (int step : steps) {
            a.findViewById(R.id.iv_rotate).performClick();
            assertEquals(step, a.cropView.getRotatedDegrees());
        }

        a.opacitySeekBar.setProgress(40);
        assertEquals(0.4f, a.cropView.getAlpha(), 0.001f);
        SharedPreferences prefs = ctx.getSharedPreferences("aspi.borderlight", 0);
        // The default of 100 keeps an unwritten key from passing.
        assertEquals(40, prefs.getInt("aspi.borderlight.imagevisibilityunlocked", 100));

        a.findViewById(R.id.iv_done).performClick();
        // Up to 500 rounds of 10 ms, idling the looper each round so the finish posted after the
        // save can run.
        for (int i = 0; i < 500 && !a.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(a.isFinishing());
        Bitmap saved = BitmapFactory.decodeFile(new File(ctx.getFilesDir(), "bg.png").getPath());
        // The image was a single colour, so its centre pixel is blue whatever the crop bounds.
        assertEquals(Color.BLUE, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        assertTrue(prefs.getBoolean("aspi.borderlight.enableimage", false));
        assertTrue(prefs.getBoolean("aspi.borderlight.hasnewimage", false));
        assertTrue(prefs.getBoolean("aspi.borderlight.hasnewimage2", false));
    }
}
