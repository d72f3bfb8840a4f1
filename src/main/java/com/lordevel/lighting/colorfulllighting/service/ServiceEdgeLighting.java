/*
 * Draws a live wallpaper: a rotating gradient stroke along the screen border, with rounded corners
 * and an optional top notch, over an optional background image. onSurfaceChanged sizes the engine,
 * builds the paints, registers PrefsChangeListener and builds the border path and the image.
 * onVisibilityChanged then starts drawRunnable, which draws one frame under the engine lock and
 * posts itself again until the engine is hidden. A preference change rebuilds the path, reloads
 * the image, or sets colorsChanged so the next frame rebuilds the shader. updateKeyguardState and
 * getAnimationProgress turn lock-screen transitions into a 0..1 progress that blends the locked
 * and unlocked image settings.
 */
package com.lordevel.lighting.colorfulllighting.service;

import android.app.KeyguardManager;
import android.app.WallpaperColors;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.animation.OvershootInterpolator;

import com.lordevel.colorfulllighting.R;

import java.io.File;

import math.MathUtil;

import app.wallpaper.MainFragment;

import app.files.FileUtils;

public class ServiceEdgeLighting extends WallpaperService {
    @Override
    public WallpaperService.Engine onCreateEngine() {
        return new LightingEngine();
    }

    public class LightingEngine extends WallpaperService.Engine {
        public Path borderPath;
        public Bitmap backgroundImage;
        public Path clipPath;
        public Paint fillPaint;
        public Paint helpPaint;
        public Paint imagePaint;
        public ColorMatrix imageColorMatrix;
        public ColorMatrix imageScaleMatrix;
        /**
         * True in landscape, where onSurfaceChanged swaps the surface sides so width and height
         * keep describing the portrait layout.
         */
        public boolean landscape;
        public boolean locked;
        public Paint strokePaint;
        public boolean visible;
        /**
         * Width in portrait terms; the path, the shader center and the rotation pivot all use it.
         */
        public int width;
        public int height;
        public SurfaceHolder surfaceHolder;
        public SharedPreferences prefs;
        public SharedPreferences.OnSharedPreferenceChangeListener prefsListener;
        /**
         * Created with the engine, so it uses the looper of the thread that constructs the engine,
         * and every frame runs on that thread.
         */
        public Handler handler = new Handler();

        public SweepGradient sweepGradient;

        /**
         * nanoTime when the engine was last hidden, so that a brief hide can keep the grow-in
         * animation running.
         */
        public long lastHiddenTime = 0;
        /**
         * nanoTime from which the stroke's grow-in and the gradient rotation are both timed.
         */
        public long visibleSince = 0;
        /**
         * nanoTime of the last locked-to-unlocked change seen by updateKeyguardState; it is reset
         * to 0 when the engine becomes visible already unlocked.
         */
        public long unlockTime = 0;
        /**
         * True when the engine became visible already unlocked, which pins the progress at 1.
         */
        public boolean unlocked;
        /**
         * Set by the preference listener so the shader is rebuilt on the draw path rather than
         * inside the listener.
         */
        public boolean colorsChanged = false;

        public Runnable drawRunnable = new Runnable() {
            @Override
            public void run() {
                synchronized (LightingEngine.this) {
                    if (visible) {
                        updateKeyguardState();
                        // In landscape the canvas is rotated by -90 degrees and shifted down by
                        // width, so the portrait drawing fills it: with width 1080, a point (x, y)
                        // lands at (y, 1080 - x).
                        Canvas lockHardwareCanvas = surfaceHolder.getSurface().lockHardwareCanvas();
                        if (landscape) {
                            Matrix matrix = new Matrix();
                            matrix.preRotate(-90.0f);
                            matrix.postTranslate(0.0f, (float) width);
                            lockHardwareCanvas.setMatrix(matrix);
                        }
                        // Milliseconds since 300 ms after visibleSince, negative during that
                        // delay. Clamped to 0..1000, this value drives an overshoot curve, so the
                        // stroke grows from 0 to the border size over one second and briefly
                        // overshoots it; for example, 800 ms after becoming visible the curve's
                        // input is 0.5.
                        int nanoTime = (int) ((System.nanoTime() - (visibleSince + 300000000)) / 1000000);
                        float interpolation = new OvershootInterpolator().getInterpolation(((float) Math.max(Math.min(nanoTime, 1000), 0)) / 1000.0f);
                        float strokeWidth = lerp(
                                (float) prefs.getInt("aspi.borderlight.bordersize", 20),
                                (float) prefs.getInt("aspi.borderlight.bordersize", 20),
                                getAnimationProgress()) * interpolation;

                        // Clears the whole previous frame, because each frame redraws everything.
                        lockHardwareCanvas.drawColor(0, PorterDuff.Mode.CLEAR);

                        if (backgroundImage != null && prefs.getBoolean("aspi.borderlight.enableimage", false)) {
                            // Brightness factor: the visibility percent blended between its locked
                            // and unlocked values, so 100 gives 1.0.
                            float lerp = lerp(((float) prefs.getInt("aspi.borderlight.imagevisibilitylocked", 100)) / 100.0f, ((float) prefs.getInt("aspi.borderlight.imagevisibilityunlocked", 100)) / 100.0f, getAnimationProgress());
                            // setSaturation resets the matrix every frame before the scale is
                            // appended, so the filters do not pile up across frames; saturation is
                            // 1 minus the desaturation percent.
                            imageColorMatrix.setSaturation(lerp(1.0f - (((float) prefs.getInt("aspi.borderlight.imagedesaturationlocked", 0)) / 100.0f), 1.0f - (((float) prefs.getInt("aspi.borderlight.imagedesaturationunlocked", 0)) / 100.0f), getAnimationProgress()));
                            // Scales red, green and blue by the brightness factor and leaves alpha
                            // at 1.
                            imageScaleMatrix.setScale(lerp, lerp, lerp, 1.0f);
                            imageColorMatrix.postConcat(new ColorMatrix(imageScaleMatrix));
                            imagePaint.setColorFilter(new ColorMatrixColorFilter(imageColorMatrix));
                            if (prefs.getBoolean("aspi.borderlight.imagefillscreen", true)) {
                                // These locals are scale ratios of the portrait size fields, which
                                // they shadow; the larger ratio decides which axis is cropped. A
                                // 1080x2340 surface with a 1080x1080 image gives 1.0 and about 2.17,
                                // so about 290 px are cut from each side.
                                float width = ((float) LightingEngine.this.width) / ((float) backgroundImage.getWidth());
                                float height = ((float) LightingEngine.this.height) / ((float) backgroundImage.getHeight());
                                if (width > height) {
                                    int height2 = (int) ((1.0f - (height / width)) / 2.0f * ((float) backgroundImage.getHeight()));
                                    Rect rect = new Rect(0, height2, backgroundImage.getWidth(), backgroundImage.getHeight() - height2);
                                    lockHardwareCanvas.drawBitmap(backgroundImage, rect, lockHardwareCanvas.getClipBounds(), imagePaint);
                                } else {
                                    int width2 = (int) ((1.0f - (width / height)) / 2.0f * ((float) backgroundImage.getWidth()));
                                    Rect rect2 = new Rect(width2, 0, backgroundImage.getWidth() - width2, backgroundImage.getHeight());
                                    lockHardwareCanvas.drawBitmap(backgroundImage, rect2, lockHardwareCanvas.getClipBounds(), imagePaint);
                                }
                            } else {
                                // Without fill, the image keeps its own size and is centered; the
                                // offsets go negative when it is larger than the surface.
                                float width3 = ((float) (width - backgroundImage.getWidth())) / 2.0f;
                                float height3 = ((float) (height - backgroundImage.getHeight())) / 2.0f;
                                lockHardwareCanvas.drawBitmap(backgroundImage, width3, height3, imagePaint);
                            }
                        }
                        // The angle in degrees is the elapsed ms divided by (21 - cyclespeed)^1.3.
                        // The default 10 gives about 22.6, which is roughly 44 degrees per second,
                        // or one turn in about 8 s; a cyclespeed of 20 gives 1000 degrees per
                        // second.
                        double pow = Math.pow(21.0f - ((float) prefs.getInt("aspi.borderlight.cyclespeed", 10)), 1.30000000000000004d);
                        double d = (double) nanoTime;
                        Double.isNaN(d);
                        Matrix matrix2 = new Matrix();

                        // Rotating about the surface center, the same center the sweep gradient
                        // uses, spins the colors along the border.
                        matrix2.preRotate((float) (d / pow), ((float) width) / 2.0f, ((float) height) / 2.0f);


                        // Rebuilding here keeps the shader replacement inside the engine lock on
                        // the draw thread.
                        if (colorsChanged) {
                            colorsChanged = false;
                            updateShader();
                        }
                        sweepGradient.setLocalMatrix(matrix2);
                        strokePaint.setStrokeWidth(strokeWidth);
                        // Skips the stroke while it is near zero, as during the 300 ms delay.
                        if (strokeWidth > 0.001f) {
                            lockHardwareCanvas.drawPath(borderPath, strokePaint);
                        }

                        // clipPath is the inverse of the border, so this paints everything outside
                        // it, the corners and the notch, opaque black; both paints were set to
                        // black in onSurfaceChanged.
                        lockHardwareCanvas.drawPath(clipPath, prefs.getBoolean("aspi.borderlight.showconfighelp", false) ? helpPaint : fillPaint);

                        surfaceHolder.getSurface().unlockCanvasAndPost(lockHardwareCanvas);
                        // Queues the next frame; the loop ends once visible is false or
                        // onVisibilityChanged removes the callback.
                        handler.post(drawRunnable);
                    }
                }
            }
        };

        public LightingEngine() {
            super();
        }

        public class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
                // Any notch or corner key rebuilds the border path at once.
                if (str.equals("aspi.borderlight.enablenotch") || str.equals("aspi.borderlight.radiustop") || str.equals("aspi.borderlight.radiusbottom") || str.equals("aspi.borderlight.notchheight") ||
                        str.equals("aspi.borderlight.notchmiddlewidth") || str.equals("aspi.borderlight.notchsideswidth") || str.equals("aspi.borderlight.notchsideweighthbottom") ||
                        str.equals("aspi.borderlight.notchsideweighthtop") || str.equals("aspi.borderlight.notchsideweightvbottom") || str.equals("aspi.borderlight.notchsideweightvtop")) {
                    synchronized (this) {
                        rebuildBorderPath();
                    }
                } else if (str.equals("aspi.borderlight.hasnewimage") && prefs.getBoolean("aspi.borderlight.hasnewimage", false)) {
                    synchronized (this) {
                        prefs.edit().putBoolean("aspi.borderlight.hasnewimage", false).apply();
                        updateBackgroundImage();
                    }
                } else if (str.equals("aspi.borderlight.colors")) {
                    synchronized (this) {
                        colorsChanged = true;
                    }
                }
            }
        }

        /**
         * Wraps MathUtil.lerp with its arguments reordered. Callers pass start, end,
         * progress.
         */
        public final float lerp(float a, float b, float t) {
            return MathUtil.lerp(b, a, t, a);
        }

        /**
         * Traces the border on a rectangle one pixel larger than the surface on every side,
         * starting at the top-right corner and running left along the top, down the left side,
         * right along the bottom and back up. The top corners use radiustop and the bottom corners
         * radiusbottom, each drawn as a quadratic curve.
         */
        public void rebuildBorderPath() {
            float f = (float) prefs.getInt("aspi.borderlight.radiustop", 30);
            float f2 = (float) prefs.getInt("aspi.borderlight.radiusbottom", 30);
            // The middle width preference is doubled to give the notch's full bottom width.
            float f3 = (float) (prefs.getInt("aspi.borderlight.notchmiddlewidth", 88) * 2);
            float f4 = (float) (width + 2);
            float f5 = (float) (height + 2);
            // Straight length of the top edge between the two top corners.
            float f6 = f4 - (f + f);
            borderPath = new Path();
            borderPath.moveTo(f4 - 1.0f, -1.0f + f);
            float f7 = -f;
            borderPath.rQuadTo(0.0f, f7, f7, f7);
            float f13;
            // The notch is drawn only in portrait.
            if (!landscape && prefs.getBoolean("aspi.borderlight.enablenotch", false)) {
                float f8 = (float) prefs.getInt("aspi.borderlight.notchheight", 80);
                float f9 = (float) prefs.getInt("aspi.borderlight.notchsideswidth", 92);
                float f10 = ((float) prefs.getInt("aspi.borderlight.notchsideweighthtop", 43)) / 100.0f * f9;
                float f11 = 0.0f * f8;
                float f12 = ((float) prefs.getInt("aspi.borderlight.notchsideweighthbottom", 98)) / 100.0f * f9;
                // half of the top edge that is left beside the notch
                f13 = -((f6 - ((f9 * 2.0f) + f3)) / 2.0f);
                // With width 1080, radius 30, side width 92 and middle width 176: f6 = 1082 - 60 =
                // 1022, so each straight part beside the notch is (1022 - 360) / 2 = 331 px.
                borderPath.rLineTo(f13, 0.0f);
                float f14 = -f11;
                // Each notch side is a cubic that spans notchsideswidth across and notchheight
                // down; the two horizontal weights, as percents of the side width, place the
                // control points, and their vertical offsets are zero.
                borderPath.rCubicTo(-f10, f11, f12 - f9, f14 + f8, -f9, f8);
                borderPath.rLineTo(-f3, 0.0f);
                borderPath.rCubicTo(-f12, f14, f10 - f9, f11 - f8, -f9, -f8);
            } else {
                f13 = -f6;
            }
            borderPath.rLineTo(f13, 0.0f);
            borderPath.rQuadTo(f7, 0.0f, f7, f);
            borderPath.rLineTo(0.0f, f5 - (f + f2));
            borderPath.rQuadTo(0.0f, f2, f2, f2);
            borderPath.rLineTo(f4 - (f2 + f2), 0.0f);
            borderPath.rQuadTo(f2, 0.0f, f2, -f2);
            borderPath.rLineTo(0.0f, -(f5 - (f + f2)));
            borderPath.close();
            // The copy uses an inverse fill, so it covers only what lies outside the border.
            clipPath = new Path(borderPath);
            clipPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        }

        public void updateBackgroundImage() {
            Context applicationContext = ServiceEdgeLighting.this.getApplicationContext();

            // A missing bg.png leaves backgroundImage null, and drawRunnable then skips the image.
            boolean exists = new File(FileUtils.buildFilePath(new StringBuilder().append(applicationContext.getFilesDir()), File.separator, "bg.png")).exists();
            Bitmap bitmap = null;
            if (exists) {
                bitmap = BitmapFactory.decodeFile(applicationContext.getFilesDir() + File.separator + "bg.png");
            }
            this.backgroundImage = bitmap;
        }

        public final void updateShader() {
            int[] iArr = MainFragment.loadColors(ServiceEdgeLighting.this.getApplicationContext());

            // Appending the first color again closes the sweep so there is no seam at 360 degrees;
            // null positions spread the colors evenly.
            int[] iArr2 = new int[(iArr.length + 1)];
            System.arraycopy(iArr, 0, iArr2, 0, iArr.length);
            iArr2[iArr2.length - 1] = iArr[0];
            Log.e("Stroke", "strokeColor: " + width + height);
            sweepGradient = new SweepGradient(((float) width) / 2.0f, ((float) height) / 2.0f, iArr2, null);
            strokePaint.setShader(sweepGradient);
        }

        /**
         * Returns 0 while locked and 1 when the engine became visible already unlocked. After an
         * unlock it ramps up linearly from unlockTime, over 120 ms if the unlock came within 200
         * ms of visibleSince and over 500 ms otherwise; for example, 250 ms into a 500 ms ramp
         * gives 0.5.
         */
        public final float getAnimationProgress() {
            long nanoTime;
            float f;
            if (locked) {
                return 0.0f;
            }
            if (unlocked) {
                return 1.0f;
            }
            if (unlockTime - visibleSince < 200000000) {
                nanoTime = (System.nanoTime() - unlockTime) / 1000000;
                f = 120.0f;
            } else {
                nanoTime = (System.nanoTime() - unlockTime) / 1000000;
                f = 500.0f;
            }
            return Math.min(1.0f, ((float) nanoTime) / f);
        }

        public final void updateKeyguardState() {
            // Only the change from locked to unlocked records unlockTime; staying unlocked changes
            // nothing.
            if (((KeyguardManager) ServiceEdgeLighting.this.getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode()) {
                locked = true;
            } else if (locked) {
                locked = false;
                unlockTime = System.nanoTime();
            }
        }

        @Override
        public WallpaperColors onComputeColors() {
            // The colors reported to the system come from the app logo, not from what is drawn.
            return WallpaperColors.fromBitmap(BitmapFactory.decodeResource(ServiceEdgeLighting.this.getResources(), R.drawable.logo));
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder2) {
            super.onCreate(surfaceHolder2);
            // Kept for drawRunnable, which locks the surface through it.
            surfaceHolder = surfaceHolder2;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            handler.removeCallbacks(drawRunnable);
            prefs.unregisterOnSharedPreferenceChangeListener(prefsListener);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder surfaceHolder2, int i, int i2, int i3) {
            super.onSurfaceChanged(surfaceHolder2, i, i2, i3);
            // Orientation 2 is landscape.
            if (ServiceEdgeLighting.this.getResources().getConfiguration().orientation == 2) {
                width = i3;
                height = i2;
                landscape = true;
            } else {
                width = i2;
                height = i3;
                landscape = false;
            }
            // Paint flag 1 is anti-aliasing; -16777216 is opaque black and -1 is white.
            fillPaint = new Paint(1);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(-16777216);
            helpPaint = new Paint(1);
            helpPaint.setStyle(Paint.Style.FILL);
            helpPaint.setColor(-16777216);
            strokePaint = new Paint(1);
            strokePaint.setStyle(Paint.Style.STROKE);
            // This white is replaced by the shader that updateShader sets.
            strokePaint.setColor(-1);
            imagePaint = new Paint();
            imagePaint.setColor(-1);
            imagePaint.setFilterBitmap(true);
            imageColorMatrix = new ColorMatrix();
            imageScaleMatrix = new ColorMatrix();
            imageColorMatrix.postConcat(imageScaleMatrix);
            imagePaint.setColorFilter(new ColorMatrixColorFilter(imageColorMatrix));
            // Order matters: updateShader needs strokePaint and the size set above, and
            // rebuildBorderPath needs prefs, which is assigned next.
            updateShader();
            prefs = ServiceEdgeLighting.this.getSharedPreferences("aspi.borderlight", 0);
            // A repeated surface change replaces the listener rather than adding another.
            prefs.unregisterOnSharedPreferenceChangeListener(prefsListener);
            prefs.registerOnSharedPreferenceChangeListener(prefsListener = new PrefsChangeListener());
            rebuildBorderPath();
            updateBackgroundImage();
        }

        @Override
        public void onVisibilityChanged(boolean z) {
            visible = z;
            long nanoTime = System.nanoTime();
            if (z) {
                // Only a hide longer than 100 ms restarts the grow-in animation and the gradient
                // timing.
                if (nanoTime - lastHiddenTime > 100000000) {
                    visibleSince = System.nanoTime();
                }
                updateKeyguardState();
                // Becoming visible while already unlocked pins the progress at 1; becoming visible
                // while locked leaves it to ramp after the next unlock.
                unlocked = locked ^ true;
                if (unlocked) {
                    unlockTime = 0;
                }
                handler.post(drawRunnable);
                return;
            }
            // Hiding records the time and stops the frame loop.
            lastHiddenTime = nanoTime;
            handler.removeCallbacks(drawRunnable);
        }
    }
}
