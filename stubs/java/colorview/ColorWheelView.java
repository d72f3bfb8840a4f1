// Stand-in for the QuadFlask colour-picker view (not served): a touch on the wheel picks hue (angle)
// and saturation (distance from the centre); the lightness and alpha bars set the rest.
package colorview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import colorrenderer.WheelRenderer;
import colorslider.AlphaBar;
import colorslider.LightnessBar;

public class ColorWheelView extends View {
    public List<OnColorChangedListener> colorChangedListeners = new ArrayList<>();
    public Integer[] initialColors;
    public int colorSelection;

    private WheelRenderer renderer;
    private int density = 10;
    private boolean showBorder;
    private LightnessBar lightnessBar;
    private AlphaBar alphaBar;
    private float hue;
    private float saturation;
    private float value = 1f;
    private float alpha = 1f;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorWheelView(Context context) {
        super(context);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setRenderer(WheelRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = Math.max(1, density);
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setLightnessSlider(LightnessBar bar) {
        lightnessBar = bar;
        bar.setWheel(this);
    }

    public void setAlphaSlider(AlphaBar bar) {
        alphaBar = bar;
        bar.setWheel(this);
    }

    /** Takes hue, saturation, lightness and alpha from the colour; tells the listeners if asked. */
    public void setColor(int color, boolean notifyListeners) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        saturation = hsv[1];
        value = hsv[2];
        alpha = Color.alpha(color) / 255f;
        changed(notifyListeners);
    }

    /** Called by the lightness bar, 0..1. */
    public void setLightness(float lightness) {
        value = lightness;
        changed(true);
    }

    /** Called by the alpha bar, 0..1. */
    public void setAlphaValue(float alphaValue) {
        alpha = alphaValue;
        changed(true);
    }

    public int getSelectedColor() {
        return Color.HSVToColor(Math.round(alpha * 255), new float[]{hue, saturation, value});
    }

    public Integer[] getAllColors() {
        return initialColors;
    }

    private void changed(boolean notifyListeners) {
        int color = getSelectedColor();
        if (initialColors != null) {
            initialColors[colorSelection] = color;
        }
        if (lightnessBar != null) {
            lightnessBar.setColor(color);
        }
        if (alphaBar != null) {
            alphaBar.setColor(color);
        }
        if (notifyListeners) {
            for (OnColorChangedListener listener : colorChangedListeners) {
                listener.onColorChanged(color);
            }
        }
        invalidate();
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f - linePaint.getStrokeWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In this stub a touch anywhere on the wheel is taken, with hue as the exact angle and
        // saturation rounded up to a ring, unlike the library's picker view, which snaps the touch
        // to the nearest colour circle its renderer drew.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - getWidth() / 2f;
                float dy = event.getY() - getHeight() / 2f;
                float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
                hue = angle < 0 ? angle + 360 : angle;
                // The ring under the finger, as drawn by the renderer.
                float ring = (float) Math.ceil(Math.hypot(dx, dy) / radius() * density);
                saturation = Math.min(ring, density) / density;
                changed(true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || size == 0) {
            size = (int) (240 * getResources().getDisplayMetrics().density);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            size = Math.min(size, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        if (renderer != null) {
            renderer.draw(canvas, cx, cy, r, density, value);
        }
        if (showBorder) {
            linePaint.setColor(Color.GRAY);
            canvas.drawCircle(cx, cy, r, linePaint);
        }
        // Marker on the picked point, drawn in a colour that stands out from it.
        double angle = Math.toRadians(hue);
        float px = cx + (float) Math.cos(angle) * saturation * r;
        float py = cy + (float) Math.sin(angle) * saturation * r;
        linePaint.setColor(value > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(px, py, linePaint.getStrokeWidth() * 4, linePaint);
    }
}
