// Stand-in for the QuadFlask colour-picker's colour-change listener (not served).
package colorview;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
