// Stand-in for the QuadFlask colour-picker's alpha slider (not served): the colour from clear on
// the left to opaque on the right, over a grey ground.
package colorslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import colorview.ColorWheelView;

public class AlphaBar extends ColorBar {
    public AlphaBar(Context context) {
        super(context);
    }

    @Override
    protected float positionOf(int color) {
        return Color.alpha(color) / 255f;
    }

    @Override
    protected void shade(float width) {
        int opaque = color | 0xFF000000;
        barPaint.setShader(new LinearGradient(0, 0, width, 0, opaque & 0x00FFFFFF, opaque, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A flat light grey, where the real alpha slider draws a checker pattern behind the bar.
        canvas.drawColor(Color.LTGRAY);
        super.onDraw(canvas);
    }

    @Override
    protected void onPosition(ColorWheelView wheel, float position) {
        wheel.setAlphaValue(position);
    }
}
