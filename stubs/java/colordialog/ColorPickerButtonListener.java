// Stand-in for the QuadFlask colour-picker dialog's positive-button listener (not served):
// hands the wheel's current colour to the callback.
package colordialog;

import android.content.DialogInterface;

import colorview.ColorWheelView;

public class ColorPickerButtonListener implements DialogInterface.OnClickListener {
    private final ColorPickerDialogBuilder builder;
    private final ColorPickerCallback callback;

    public ColorPickerButtonListener(ColorPickerDialogBuilder builder, ColorPickerCallback callback) {
        this.builder = builder;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ColorWheelView wheel = builder.colorWheelView;
        callback.onClick(dialog, wheel.getSelectedColor(), wheel.getAllColors());
    }
}
