// Stand-in for the QuadFlask colour-picker dialog builder (not served): an AlertDialog builder whose
// view is a vertical container holding the colour wheel; the caller adds the bars and the buttons.
package colordialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import colorslider.AlphaBar;
import colorslider.LightnessBar;
import colorview.ColorWheelView;

public class ColorPickerDialogBuilder {
    public AlertDialog.Builder dialogBuilder;
    public LinearLayout pickerContainer;
    public ColorWheelView colorWheelView;
    public Integer[] initialColors = new Integer[1];
    public LightnessBar lightnessSlider;
    public AlphaBar alphaSlider;

    public ColorPickerDialogBuilder(Context context) {
        dialogBuilder = new AlertDialog.Builder(context);
        Context themed = dialogBuilder.getContext();
        pickerContainer = new LinearLayout(themed);
        pickerContainer.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * themed.getResources().getDisplayMetrics().density);
        pickerContainer.setPadding(pad, pad, pad, 0);
        colorWheelView = new ColorWheelView(themed);
        pickerContainer.addView(colorWheelView, new LinearLayout.LayoutParams(-1, -2));
        dialogBuilder.setView(pickerContainer);
    }

    /** Index of the last initial colour given, 0 when none is. */
    public int getStartOffset(Integer[] colors) {
        int offset = 0;
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] != null) {
                offset = i;
            }
        }
        return offset;
    }

    /** The colour at the start offset; white when none is given. */
    public int getStartColor(Integer[] colors) {
        Integer color = colors[getStartOffset(colors)];
        return color == null ? Color.WHITE : color;
    }

    public static int getDimensionAsPx(Context context, int resId) {
        return (int) (context.getResources().getDimension(resId) + 0.5f);
    }
}
