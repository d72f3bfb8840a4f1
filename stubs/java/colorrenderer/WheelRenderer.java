// Stand-in for the QuadFlask colour-picker's wheel renderer (not served): hue runs around the
// centre and saturation outwards in `density` rings, all at one lightness.
package colorrenderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;

public class WheelRenderer {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void draw(Canvas canvas, float cx, float cy, float radius, int density, float value) {
        // Outer rings first; each smaller disc covers the centre of the one before.
        for (int ring = density; ring >= 1; ring--) {
            float saturation = (float) ring / density;
            int[] colors = new int[7];
            for (int k = 0; k < colors.length; k++) {
                colors[k] = Color.HSVToColor(new float[]{(k * 60) % 360, saturation, value});
            }
            paint.setShader(new SweepGradient(cx, cy, colors, null));
            canvas.drawCircle(cx, cy, radius * saturation, paint);
        }
        paint.setShader(null);
    }
}
