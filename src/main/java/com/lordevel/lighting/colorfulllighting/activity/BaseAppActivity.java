/*
 * Draws an animated, color-cycling border around the screen edge on a SurfaceView, with an
 * optional background image from the app's files directory. setupSurface registers surface
 * callbacks: surfaceChanged builds the paints, the sweep gradient, the border and mask paths and a
 * preferences listener, and loads the image; surfaceCreated records timing and lock state and
 * posts drawFrame to the handler. drawFrame redraws the whole frame and posts itself again, so it
 * keeps running until surfaceDestroyed removes it. Preference changes rebuild the path, reload the
 * image, or set gradientDirty for the draw loop to pick up. Lock-screen state feeds
 * computeProgress, which blends the locked and unlocked preference values.
 */
package com.lordevel.lighting.colorfulllighting.activity;

import android.app.KeyguardManager;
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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;

import com.lordevel.colorfulllighting.R;

import java.io.File;

import app.ads2.AdsActivity;
import controller.BorderLightController;
import math.MathUtil;
import app.prefs.PrefsHolder;
import app.wallpaper.MainFragment;

public class BaseAppActivity extends AdsActivity {
    /**
     * Surface height in portrait terms; in landscape it holds the surface's width, because the
     * draw loop rotates the canvas.
     */
    public int surfaceHeight;


    /**
     * Closed outline one pixel outside the surface, traced counter-clockwise from the top-right
     * corner; rebuilt by rebuildBorderPath.
     */
    public Path borderPath;

    public Bitmap backgroundImage;

    /**
     * Reused each frame to scale the image's RGB by the current visibility.
     */
    public ColorMatrix scaleMatrix;
    public ColorMatrix saturationMatrix;


    /**
     * Set by the preferences listener and cleared by the draw loop, which then rebuilds the
     * gradient before drawing.
     */
    public boolean gradientDirty = false;


    public Paint imagePaint;
    public boolean keyguardLocked;
    public boolean landscape;

    public Path maskPath;
    public Paint maskPaint;
    public Paint strokePaint;
    public Paint helpPaint;

    public SharedPreferences prefs2;

    public int surfaceWidth;

    public boolean surfaceReady;
    public SweepGradient sweepGradient;
    public SurfaceHolder surfaceHolder;
    public ColorMatrixColorFilter colorFilter;
    public Handler handler = new Handler();


    /**
     * System.nanoTime() base for the border's grow-in and the gradient's rotation.
     */
    public long animStartTime = 0;
    /**
     * System.nanoTime() when the keyguard was last left; 0 when the surface is created while
     * already unlocked.
     */
    public long unlockTime = 0;


    public SharedPreferences.OnSharedPreferenceChangeListener prefsListener;
    public long lastSurfaceTime = 0;
    public BorderLightController borderController;

    public String extraLabel;
    public boolean unlocked;
    public String extraTag;


    /**
     * Sets backgroundImage to the decoded bg.png, or to null when the file is absent; the draw
     * loop skips the image while it is null.
     */
    public void loadBackground() {
        File cacheDir = getApplicationContext().getFilesDir();
        if (!(new File(cacheDir + File.separator + "bg.png").exists()))
            backgroundImage = null;
        else {
            backgroundImage = BitmapFactory.decodeFile(cacheDir + File.separator + "bg.png");
        }
    }


    /**
     * Must run after a layout holding R.id.surface_view is set, since it looks that view up.
     */
    public void setupSurface() {
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.surface_view);
        surfaceHolder = surfaceView.getHolder();
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                surfaceReady = true;
                // Restarts the grow-in only when more than 100 ms (100,000,000 ns) have passed
                // since lastSurfaceTime.
                if (System.nanoTime() - lastSurfaceTime > 100000000) {
                    animStartTime = System.nanoTime();
                }
                updateLockState();
                // Same as !keyguardLocked, so computeProgress returns 1 at once when the surface
                // appears already unlocked.
                unlocked = true ^ keyguardLocked;
                if (unlocked) {
                    unlockTime = 0;
                }
                // Posted rather than called directly; the frame uses the paints and paths that
                // surfaceChanged creates.
                handler.post(BaseAppActivity.this.drawFrame);
            }

            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; width and height are
                // swapped so all geometry is built for portrait.
                if (getResources().getConfiguration().orientation == 2) {
                    surfaceWidth = height;
                    surfaceHeight = width;
                    landscape = true;
                } else {
                    surfaceWidth = width;
                    surfaceHeight = height;
                    landscape = false;
                }
                // Paint flag 1 is anti-aliasing; -16777216 is opaque black and -1 is opaque white.
                maskPaint = new Paint(1);
                maskPaint.setStyle(Paint.Style.FILL);
                maskPaint.setColor(-16777216);


                helpPaint = new Paint(1);
                helpPaint.setStyle(Paint.Style.FILL);
                helpPaint.setColor(-16777216);


                strokePaint = new Paint(1);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(-1);
                imagePaint = new Paint();
                imagePaint.setColor(-1);
                imagePaint.setFilterBitmap(true);
                saturationMatrix = new ColorMatrix();
                scaleMatrix = new ColorMatrix();
                saturationMatrix.postConcat(scaleMatrix);


                colorFilter = new ColorMatrixColorFilter(saturationMatrix);
                imagePaint.setColorFilter(colorFilter);


                // Has to follow the creation of strokePaint, which it sets the shader on.
                updateGradient();


                prefs2 = getSharedPreferences("aspi.borderlight", 0);
                // A repeated surface change replaces the listener rather than adding another.
                prefs2.unregisterOnSharedPreferenceChangeListener(prefsListener);
                prefsListener = new PrefsChangeListener();
                prefs2.registerOnSharedPreferenceChangeListener(prefsListener);

                // Needs prefs2 and the new surface size, so it comes after both are set.
                rebuildBorderPath();

                loadBackground();
            }

            public void surfaceDestroyed(SurfaceHolder holder) {
                handler.removeCallbacks(drawFrame);
                prefs2.unregisterOnSharedPreferenceChangeListener(prefsListener);


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Log.e("BaseActivity", "surfaceDestroyed: pie+");
                    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

                    // Only a view that the window manager holds as a root may be removed from
                    // it; this one sits in the activity's layout, which removes it itself.
                    if (wm != null && surfaceView.getRootView() == surfaceView)
                        wm.removeViewImmediate(surfaceView);

                }



            }
        });
    }


    /**
     * Example: colors {A, B, C} become {A, B, C, A}; with null positions the four colors are
     * spaced evenly around the center. An empty array from loadColors makes colors[0] throw.
     */
    public final void updateGradient() {
        int[] colors = MainFragment.loadColors(getApplicationContext());
        // The first color is repeated at the end so the sweep wraps around without a seam.
        int[] hack = new int[(colors.length + 1)];
        System.arraycopy(colors, 0, hack, 0, colors.length);
        hack[hack.length - 1] = colors[0];
        sweepGradient = new SweepGradient(((float) surfaceWidth) / 2.0f, ((float) surfaceHeight) / 2.0f, hack, null);
        strokePaint.setShader(sweepGradient);
    }


    /**
     * Returns 0 while locked and 1 once shown unlocked; otherwise ramps from 0 to 1 over the
     * milliseconds since unlockTime. If the unlock came less than 200 ms after animStartTime the
     * ramp takes 120 ms, else 500 ms; e.g. 60 ms after a quick unlock gives 60 / 120 = 0.5.
     */
    public final float computeProgress() {
        if (keyguardLocked) {
            return 0.0f;
        }
        if (unlocked) {
            return 1.0f;
        }
        long delta = (System.nanoTime() - unlockTime) / 1000000;
        long delta2 = unlockTime - animStartTime;
        if (delta2 < 200000000) {
            return Math.min(1.0f, ((float) delta) / 120.0f);
        }
        return Math.min(1.0f, ((float) delta) / 500.0f);
    }

    /**
     * unlockTime is stamped only on a change from locked to unlocked, never while staying
     * unlocked.
     */
    public final void updateLockState() {
        if (((KeyguardManager) getApplicationContext().getSystemService(KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode()) {
            keyguardLocked = true;
        } else if (keyguardLocked) {
            keyguardLocked = false;
            unlockTime = System.nanoTime();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_app);

        PrefsHolder.prefs = getSharedPreferences("aspi.borderlight", 0);
        borderController = new BorderLightController(this);



    }

    /**
     * Needs PrefsHolder.prefs, which onCreate sets.
     */
    public void setLy_shape(View view) {
        if (!PrefsHolder.prefs.getBoolean("aspi.borderlight.enableimage", false))
            view.setBackground(getResources().getDrawable(R.drawable.ic_ly_when_bg_false));
        else
            view.setBackground(getResources().getDrawable(R.drawable.ic_ly_when_bg_true));


    }

    public void setSw_shape(View view) {
        PrefsHolder.prefs.getBoolean("aspi.borderlight.enableimage", false);
        view.setBackground(getResources().getDrawable(R.drawable.ic_bg_dis));

    }


    public class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
        public PrefsChangeListener() {
        }

        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            // Any key that changes the border shape rebuilds the whole path.
            if (key.equals("aspi.borderlight.enablenotch") || key.equals("aspi.borderlight.radiustop") || key.equals("aspi.borderlight.radiusbottom") || key.equals("aspi.borderlight.notchheight") || key.equals("aspi.borderlight.notchmiddlewidth") || key.equals("aspi.borderlight.notchsideswidth") || key.equals("aspi.borderlight.notchsideweighthbottom") || key.equals("aspi.borderlight.notchsideweighthtop") || key.equals("aspi.borderlight.notchsideweightvbottom") || key.equals("aspi.borderlight.notchsideweightvtop")) {
                synchronized (PrefsChangeListener.this) {
                    rebuildBorderPath();
                }
                return;
            }
            if (key.equals("aspi.borderlight.hasnewimage2")) {
                // The write back to false fires this listener again for the same key, but the
                // check then fails, so the image loads once per new-image signal.
                if (prefs2.getBoolean("aspi.borderlight.hasnewimage2", false)) {
                    synchronized (PrefsChangeListener.this) {
                        prefs2.edit().putBoolean("aspi.borderlight.hasnewimage2", false).apply();
                        loadBackground();
                    }
                }
            } else if (key.equals("aspi.borderlight.colors")) {
                synchronized (PrefsChangeListener.this) {
                    gradientDirty = true;
                }
            }
        }
    }

    /**
     * Radii, notch size and side weights come from prefs2 in pixels and percent. Each edge is a
     * straight line between quadratic corners of radiustop (top) or radiusbottom (bottom), so the
     * pieces add up to the full width and height.
     */
    public void rebuildBorderPath() {
        float cornerRadiusOuter = (float) prefs2.getInt("aspi.borderlight.radiustop", 30);
        float cornerRadiusInner = (float) prefs2.getInt("aspi.borderlight.radiusbottom", 30);
        float middleWidth = (float) (prefs2.getInt("aspi.borderlight.notchmiddlewidth", 88) * 2);
        // Adding 2 puts the path one pixel outside every edge of the surface.
        float width = ((float) surfaceWidth) + 2.0f;
        float height = ((float) surfaceHeight) + 2.0f;
        float straightWidth = width - (cornerRadiusOuter + cornerRadiusOuter);

        borderPath = new Path();
        borderPath.moveTo(width - 1.0f, (-1.0f) + cornerRadiusOuter);
        borderPath.rQuadTo(0.0f, -cornerRadiusOuter, -cornerRadiusOuter, -cornerRadiusOuter);


        float centerNormal;

        // The top edge dips down around the notch when the notch is enabled in portrait.
        if (!landscape && prefs2.getBoolean("aspi.borderlight.enablenotch", false)) {
            float notchDepth = (float) prefs2.getInt("aspi.borderlight.notchheight", 80);
            float sideWidth = (float) prefs2.getInt("aspi.borderlight.notchsideswidth", 92);
            // The horizontal side weights are percentages of sideWidth that set the cubic control
            // points of each notch slope; e.g. 43% of 92 gives 39.56.
            float middleTransition = (((float) prefs2.getInt("aspi.borderlight.notchsideweighthtop", 43)) / 100.0f) * sideWidth;
            float verticalJitterInMiddle = notchDepth * 0.0f;
            float whiteWidth = (((float) prefs2.getInt("aspi.borderlight.notchsideweighthbottom", 98)) / 100.0f) * sideWidth;

            // Half of the top straight span left over after the notch; e.g. surfaceWidth 1080 and
            // radius 30 give straightWidth 1022, and with middle 176 and sides 92 this is -(1022 -
            // 360) / 2 = -331.
            centerNormal = -((straightWidth - (middleWidth + (sideWidth * 2.0f))) / 2.0f);
            borderPath.rLineTo(centerNormal, 0.0f);
            borderPath.rCubicTo(-middleTransition, verticalJitterInMiddle, whiteWidth - sideWidth, notchDepth + (-verticalJitterInMiddle), -sideWidth, notchDepth);
            borderPath.rLineTo(-middleWidth, 0.0f);
            borderPath.rCubicTo(-whiteWidth, -verticalJitterInMiddle, middleTransition - sideWidth, -notchDepth + verticalJitterInMiddle, -sideWidth, -notchDepth);
        } else {
            centerNormal = -straightWidth;
        }
        // Added in both cases: the second half of the top edge with the notch, or the whole top
        // edge without it.
        borderPath.rLineTo(centerNormal, 0.0f);


        borderPath.rQuadTo(-cornerRadiusOuter, 0.0f, -cornerRadiusOuter, cornerRadiusOuter);
        // Straight left and right edge length between the top and bottom corners.
        float centerSide = height - (cornerRadiusOuter + cornerRadiusInner);

        borderPath.rLineTo(0.0f, centerSide);
        borderPath.rQuadTo(0.0f, cornerRadiusInner, cornerRadiusInner, cornerRadiusInner);

        borderPath.rLineTo(width - (cornerRadiusInner + cornerRadiusInner), 0.0f);
        borderPath.rQuadTo(cornerRadiusInner, 0.0f, cornerRadiusInner, -cornerRadiusInner);

        borderPath.rLineTo(0.0f, -centerSide);
        borderPath.close();

        // Everything outside the border is masked.
        maskPath = new Path(borderPath);
        // Inverse fill covers the area outside the outline, so the corners and notch are blacked
        // out over the stroke and image.
        maskPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
    }


    public class DrawLoop implements Runnable {
        public DrawLoop() {
        }

        public void run() {
            // Holds the activity's monitor for the whole frame.
            synchronized (BaseAppActivity.this) {
                if (surfaceReady) {
                    updateLockState();
                    // Needs surfaceHolder and the paints from surfaceChanged; the canvas is posted
                    // back at the end.
                    Canvas canvas = surfaceHolder.getSurface().lockHardwareCanvas();

                    if (landscape) {
                        Matrix matrix = new Matrix();
                        matrix.preRotate(-90.0f);

                        // Rotating by -90 degrees moves portrait content above the origin;
                        // translating by surfaceWidth (the portrait width) brings it back onto the
                        // landscape surface.
                        matrix.postTranslate(0.0f, (float) surfaceWidth);
                        canvas.setMatrix(matrix);
                    }

                    // Milliseconds since 300 ms after animStartTime; clamped to 0..1000 it drives
                    // the overshoot, so the border is zero-width for 300 ms, then grows past full
                    // size and settles within one second. E.g. diff 500 feeds 0.5 to the
                    // interpolator.
                    int diff = (int) ((System.nanoTime() - (animStartTime + 300000000)) / 1000000);
                    float radiusScale = new OvershootInterpolator().getInterpolation(((float) Math.max(Math.min(diff, 1000), 0)) / 1000.0f);
                    float width = radiusScale * lerp((float) prefs2.getInt("aspi.borderlight.bordersize", 20), (float) prefs2.getInt("aspi.borderlight.bordersize", 20), computeProgress());
                    // Clears the previous frame to transparent before anything is drawn.
                    canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    if (backgroundImage != null && prefs2.getBoolean("aspi.borderlight.enableimage", false)) {
                        float visibility = lerp(((float) prefs2.getInt("aspi.borderlight.imagevisibilitylocked", 100)) / 100.0f, ((float) prefs2.getInt("aspi.borderlight.imagevisibilityunlocked", 100)) / 100.0f, computeProgress());
                        // setSaturation resets the matrix first, so the scale below is
                        // concatenated once per frame and does not pile up.
                        saturationMatrix.setSaturation(lerp(1.0f - (((float) prefs2.getInt("aspi.borderlight.imagedesaturationlocked", 0)) / 100.0f), 1.0f - (((float) prefs2.getInt("aspi.borderlight.imagedesaturationunlocked", 0)) / 100.0f), computeProgress()));
                        scaleMatrix.setScale(visibility, visibility, visibility, 1.0f);
                        saturationMatrix.postConcat(new ColorMatrix(scaleMatrix));
                        imagePaint.setColorFilter(new ColorMatrixColorFilter(saturationMatrix));
                        if (prefs2.getBoolean("aspi.borderlight.imagefillscreen", true)) {
                            // Crop the image to the aspect ratio of the portrait area it is drawn in
                            // (center crop).
                            float ratio = ((float) surfaceWidth) / ((float) backgroundImage.getWidth());
                            // Example: surface 1080x2340 and a 1000x1000 image give ratio 1.08 and
                            // ratio2 2.34; the else branch trims 0.5 * (1 - 1.08/2.34) * 1000 =
                            // 269 pixels from each side, leaving 462 wide, close to the surface's
                            // aspect.
                            float ratio2 = ((float) surfaceHeight) / ((float) backgroundImage.getHeight());
                            Rect src;
                            if (ratio > ratio2) {
                                float height2 = 1.0f - (ratio2 / ratio);
                                src = new Rect(0, (int) (0.5f * height2 * ((float) backgroundImage.getHeight())), backgroundImage.getWidth(), backgroundImage.getHeight() - ((int) (0.5f * height2 * ((float) backgroundImage.getHeight()))));
                            } else {
                                float width2 = 1.0f - (ratio / ratio2);
                                src = new Rect((int) (0.5f * width2 * ((float) backgroundImage.getWidth())), 0, backgroundImage.getWidth() - ((int) (0.5f * width2 * ((float) backgroundImage.getWidth()))), backgroundImage.getHeight());
                            }
                            canvas.drawBitmap(backgroundImage, src, canvas.getClipBounds(), imagePaint);
                        } else {
                            // Draws the image at its own size, centered, without scaling.
                            canvas.drawBitmap(backgroundImage, (((float) surfaceWidth) - ((float) backgroundImage.getWidth())) * 0.5f, (((float) surfaceHeight) - ((float) backgroundImage.getHeight())) * 0.5f, imagePaint);
                        }
                    }


                    // Rotate the gradient over time; a higher cycle speed means a faster rotation.
                    double d = (double) diff;
                    // Degrees turned = ms / (21 - cyclespeed)^1.3; at the default 10 that is
                    // 11^1.3 ≈ 22.6 ms per degree, about 8.1 s per turn, and at 20 one degree per
                    // ms.
                    double pow = Math.pow((double) (21 - prefs2.getInt("aspi.borderlight.cyclespeed", 10)), 1.3d);
                    Matrix mat = new Matrix();
                    mat.preRotate((float) (d / pow), ((float) surfaceWidth) / 2.0f, ((float) surfaceHeight) / 2.0f);


                    if (gradientDirty) {
                        gradientDirty = false;
                        updateGradient();
                    }
                    sweepGradient.setLocalMatrix(mat);
                    strokePaint.setStrokeWidth(width);
                    // Skips the stroke while the grow-in has it at zero width.
                    if (width > 0.001f) {
                        canvas.drawPath(borderPath, strokePaint);
                    }

                    canvas.drawPath(maskPath, prefs2.getBoolean("aspi.borderlight.showconfighelp", false) ? helpPaint : maskPaint);

                    surfaceHolder.getSurface().unlockCanvasAndPost(canvas);
                    // Re-posting makes the loop run once per handler turn until surfaceDestroyed
                    // removes it.
                    handler.post(drawFrame);
                }
            }
        }
    }



    public Runnable drawFrame = new DrawLoop();

    /**
     * Callers pass the locked value first and the unlocked value second, with computeProgress as
     * t.
     */
    public final float lerp(float a, float b, float t) {
        return MathUtil.lerp(b, a, t, a);
    }
}
