/*
 * Test SurfaceHolder backed by one bitmap, so whatever an engine draws through lockCanvas or the
 * surface's hardware canvas stays in bitmap for assertPixel to read. frames() moves the test clock
 * forward and runs a bounded number of main-looper tasks to step a draw loop that reposts itself.
 * saveImage() writes the background image through the app's BitmapSaver.
 */
package com.lordevel.lighting.colorfulllighting.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.time.Duration;

import org.robolectric.shadows.ShadowSystemClock;

import storage.BitmapSaver;

/** Test surface holder whose surface draws into a bitmap; plus the frame and pixel helpers. */
public class BitmapSurfaceHolder implements SurfaceHolder {
    public final Bitmap bitmap;
    /**
     * Each lock returns a new Canvas on the same bitmap and posting does nothing, so drawing
     * builds up in place until the next frame paints over it.
     */
    private final Surface surface = new Surface() {
        @Override public Canvas lockHardwareCanvas() { return new Canvas(bitmap); }
        @Override public void unlockCanvasAndPost(Canvas canvas) { }
    };

    public BitmapSurfaceHolder() {
        // 500x900 matches the size the engine tests pass to onSurfaceChanged.
        this(500, 900);
    }

    public BitmapSurfaceHolder(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /** Lets time pass, then runs a few of the tasks due on the main looper (the loop reposts itself). */
    public static void frames(long ms) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
        // The cap of ten matters: a loop that reposts itself never lets the looper go idle, so
        // running until idle would never end.
        for (int i = 0; i < 10 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /** Saves a solid 10x10 bg.png as the app does. */
    public static void saveImage(Context context, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        new BitmapSaver().save(b, context);
    }

    public void assertPixel(int expected, int x, int y) {
        // Each channel may differ by at most 3 to allow for blending round-off; for example, an
        // expected green of 100 accepts 97 to 103. The message gives the actual pixel in hex and
        // its position.
        int p = bitmap.getPixel(x, y);
        assertTrue(Integer.toHexString(p) + " at " + x + "," + y, Math.abs(Color.alpha(p) - Color.alpha(expected)) < 4
                && Math.abs(Color.red(p) - Color.red(expected)) < 4 && Math.abs(Color.green(p) - Color.green(expected)) < 4
                && Math.abs(Color.blue(p) - Color.blue(expected)) < 4);
    }

    @Override public Surface getSurface() { return surface; }
    @Override public Canvas lockCanvas() { return new Canvas(bitmap); }
    @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
    @Override public void unlockCanvasAndPost(Canvas canvas) { }
    /**
     * The bitmap's size is reported as the frame; the callback, size, format and screen-on methods
     * do nothing.
     */
    @Override public Rect getSurfaceFrame() { return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()); }
    @Override public void addCallback(Callback callback) { }
    @Override public void removeCallback(Callback callback) { }
    @Override public boolean isCreating() { return false; }
    @Override public void setType(int type) { }
    @Override public void setFixedSize(int width, int height) { }
    @Override public void setSizeFromLayout() { }
    @Override public void setFormat(int format) { }
    @Override public void setKeepScreenOn(boolean screenOn) { }
}
