// Stand-in for top.defaults.colorpicker.ColorObserver (colour-picker library, not served).
package top.defaults.colorpicker;

public interface ColorObserver {
    void onColor(int color, boolean fromUser, boolean shouldPropagate);
}
