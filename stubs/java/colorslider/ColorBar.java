// Stand-in for the QuadFlask colour-picker's slider base (not served): a horizontal bar whose
// handle position (0..1) a touch sets and hands to the colour wheel.
package colorslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import colorview.ColorWheelView;

public abstract class ColorBar extends View {
    protected ColorWheelView wheel;
    protected int color = Color.WHITE;
    protected float position = 1f;
    protected final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showBorder;

    public ColorBar(Context context) {
        super(context);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setWheel(ColorWheelView wheel) {
        this.wheel = wheel;
    }

    /** Takes the bar's colour and its handle position from the colour. */
    public void setColor(int color) {
        this.color = color;
        position = positionOf(color);
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    protected abstract float positionOf(int color);

    /** Fills barPaint's shader for the bar from left to right. */
    protected abstract void shade(float width);

    protected abstract void onPosition(ColorWheelView wheel, float position);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                position = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
                if (wheel != null) {
                    onPosition(wheel, position);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        shade(w);
        canvas.drawRect(0, 0, w, h, barPaint);
        if (showBorder) {
            linePaint.setColor(Color.GRAY);
            canvas.drawRect(0, 0, w, h, linePaint);
        }
        linePaint.setColor(Color.BLACK);
        float x = position * w;
        canvas.drawRect(x - linePaint.getStrokeWidth() * 2, 0, x + linePaint.getStrokeWidth() * 2, h, linePaint);
    }
}
