// Stand-in for top.defaults.colorpicker.ColorPickerView (colour-picker library, not served):
// a colour field (hue across; white to full colour to black downwards) that reports the colour
// a touch picks to its subscribers.
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's view, which draws a round colour wheel and also offers getColor,
 * setInitialColor and unsubscribe, this stub paints a rectangular field and keeps only subscribe,
 * reporting every touch with fromUser and shouldPropagate both true.
 */
public class ColorPickerView extends View {
    private final List<ColorObserver> observers = new ArrayList<>();
    private final Paint paint = new Paint();
    private float touchX = -1, touchY = -1;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void subscribe(ColorObserver observer) {
        observers.add(observer);
    }

    /** The colour at (x, y) of a field of the given size. */
    private static int colorAt(float x, float y, int width, int height) {
        float fx = Math.max(0f, Math.min(1f, x / width)), fy = Math.max(0f, Math.min(1f, y / height));
        float hue = Math.min(fx * 360f, 359.9f);
        float sat = fy < 0.5f ? fy * 2f : 1f;
        float val = fy < 0.5f ? 1f : 2f - fy * 2f;
        return Color.HSVToColor(new float[]{hue, sat, val});
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        int color = colorAt(touchX, touchY, getWidth(), getHeight());
        for (ColorObserver observer : new ArrayList<>(observers)) {
            observer.onColor(color, true, true);
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        int[] hues = new int[7];
        for (int i = 0; i < 7; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60f % 360f, 1f, 1f});
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(0, 0, w, 0, hues, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, paint);
        paint.setShader(new LinearGradient(0, 0, 0, h / 2f, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h / 2f, paint);
        paint.setShader(new LinearGradient(0, h / 2f, 0, h, 0x00000000, Color.BLACK, Shader.TileMode.CLAMP));
        canvas.drawRect(0, h / 2f, w, h, paint);
        paint.setShader(null);
        if (touchX >= 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4f);
            paint.setColor(Color.GRAY);
            canvas.drawCircle(touchX, touchY, 24f, paint);
        }
    }
}
