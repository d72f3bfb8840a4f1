/*
 * Copies each colour the picker reports into the fragment's color field, and ignores both boolean
 * flags.
 */
package app.wallpaper;

public class ColorChangeListener implements top.defaults.colorpicker.ColorObserver {
    public final ColorBackgroundFragment fragment;
    public ColorChangeListener(ColorBackgroundFragment colorbackgroundfragment)
    {
        fragment = colorbackgroundfragment;
    }

    @Override
    public void onColor(int i, boolean flag, boolean flag1)
    {
         fragment.color = i;
    }
}
