/*
 * Links a seek bar to the crop view's opacity and saves the chosen value in shared preferences. A
 * help flag is set to true while the thumb is being dragged and back to false on release.
 */
package app.listeners;

import android.widget.SeekBar;

import com.lordevel.lighting.colorfulllighting.activity.CropImageActivity;

import app.prefs.PrefsHolder;

public class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final CropImageActivity activity;
    public AlphaSeekBarListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is read as a percentage: 40 gives alpha 0.4 and 100 gives full opacity.
        activity.cropView.setAlpha(((float) progress) / 100.0f);
        PrefsHolder.prefs.edit().putInt("aspi.borderlight.imagevisibilityunlocked", progress).apply();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        PrefsHolder.prefs.edit().putBoolean("aspi.borderlight.showconfighelp", true).apply();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        PrefsHolder.prefs.edit().putBoolean("aspi.borderlight.showconfighelp", false).apply();
    }
}
