// Stand-in for the OK-button callback of the QuadFlask colour-picker dialog (not served).
package colordialog;

import android.content.DialogInterface;

public interface ColorPickerCallback {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
