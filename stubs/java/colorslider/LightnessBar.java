// Stand-in for the QuadFlask colour-picker's lightness slider (not served): black on the left,
// the colour at full lightness on the right.
package colorslider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import colorview.ColorWheelView;

public class LightnessBar extends ColorBar {
    public LightnessBar(Context context) {
        super(context);
    }

    @Override
    protected float positionOf(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }

    @Override
    protected void shade(float width) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = 1f;
        barPaint.setShader(new LinearGradient(0, 0, width, 0, Color.BLACK, Color.HSVToColor(hsv), Shader.TileMode.CLAMP));
    }

    @Override
    protected void onPosition(ColorWheelView wheel, float position) {
        wheel.setLightness(position);
    }
}
