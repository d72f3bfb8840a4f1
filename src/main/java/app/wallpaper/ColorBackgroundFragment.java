/*
 * Hosts a colour picker, an apply button and a disable switch; the picker's reports land in the
 * color field through ColorChangeListener, and ApplyColorListener reads that field when the button
 * is tapped. The switch shows an overlay layout and writes the "enableimage" preference, the same
 * key ApplyColorListener sets to true after a successful save. The view fields are static and are
 * reassigned on every onCreateView, so the listener classes reach the most recently inflated
 * views.
 */
package app.wallpaper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.lordevel.colorfulllighting.R;

import top.defaults.colorpicker.ColorPickerView;

import app.prefs.PrefsHolder;

public class ColorBackgroundFragment extends Fragment {
     //region variable
    public static Switch disableSwitch;
    /**
     * These static fields are shared by every instance and keep the views from the last
     * onCreateView call.
     */
    public static ImageView applyColorButton;
    public static LinearLayout disableLayout;
    public static ColorPickerView colorPicker;
    /**
     * Holds 0 until the picker first reports a colour, and after that the most recent colour it
     * reported.
     */
    public int color;
    //endregion

    //region life cycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.color_background_fragment, container, false);
        disableSwitch = rootView.findViewById(R.id.sw_set_disable_color);
        colorPicker = (ColorPickerView) rootView.findViewById(R.id.cp_view);
        applyColorButton = rootView.findViewById(R.id.iv_apply_color);
        disableLayout = rootView.findViewById(R.id.ly_disable);
        // DisableColorListener is an inner class and reads the static disableLayout, so the layout
        // must be looked up before the switch can fire.
        disableSwitch.setOnCheckedChangeListener(new DisableColorListener());
        // subscribe the listener to the picker's colour reports
        ColorChangeListener colorChangeListener = new ColorChangeListener(ColorBackgroundFragment.this);
        colorPicker.subscribe(colorChangeListener);
        // The listener keeps this fragment and reads color at click time, not when it is created.
        applyColorButton.setOnClickListener(new ApplyColorListener(ColorBackgroundFragment.this));
        return rootView;
    }

    @Override
    public void onPause() {
        // Adds FLAG_NOT_TOUCHABLE, so the window ignores touches until onResume clears it.
        super.onPause();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the flag that onPause set, so touches reach the window again.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
    //endregion

    //region listener
    public class DisableColorListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // When checked, the overlay becomes visible, focusable and clickable, and the image
            // flag is turned off.
            if (b) {
                disableLayout.setVisibility(View.VISIBLE);
                disableLayout.setFocusable(true);
                disableLayout.setClickable(true);
                PrefsHolder.prefs.edit().putBoolean("aspi.borderlight.enableimage", false).apply();
            } else {
                // When unchecked, the overlay is only hidden; its focusable and clickable settings
                // stay as they were.
                disableLayout.setVisibility(View.GONE);
                PrefsHolder.prefs.edit().putBoolean("aspi.borderlight.enableimage", true).apply();
            }
        }
    }
    //endregion

}
