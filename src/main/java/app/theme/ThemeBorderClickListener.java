/*
 * Selects a border theme when its tile is tapped, as long as the theme is at position 0 or its
 * image file has been saved. The choice is stored in shared preferences under "selectedBorder",
 * which the adapter reads to highlight the tile. ThemePreviewActivity is then recorded as pending
 * and an interstitial is shown.
 */
package app.theme;

import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;

import com.lordevel.colorfulllighting.R;
import com.lordevel.lighting.colorfulllighting.activity.SelectThemeActivity;

import java.io.File;

import app.ads2.AdInterstitialLauncher;
import app.files.FileUtils;
import app.prefs.PrefsHolder;

public class ThemeBorderClickListener implements View.OnClickListener {
    public final ThemeSelectAdapter adapter;
    public final int position;

    public ThemeBorderClickListener(ThemeSelectAdapter themeSelectAdapter, int i) {
        this.adapter = themeSelectAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        File file = new File(FileUtils.buildFilePath(new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator).append(this.adapter.context.getResources().getString(R.string.app_name)).append(File.separator), this.adapter.themes.get(this.position).fileName, ".jpeg"));
        // Position 0 needs no file; the adapter likewise treats it as available.
        if (this.position == 0 || file.exists()) {
            SharedPreferences.Editor editor = PrefsHolder.prefs.edit();
            editor.putInt("selectedBorder", this.position).apply();
            // Rebinding moves the highlight to the new choice.
            this.adapter.notifyDataSetChanged();
            // The adapter's activity must be a SelectThemeActivity, or this cast throws.
            SelectThemeActivity selectThemeActivity = (SelectThemeActivity) this.adapter.activity;
            PrefsHolder.pendingActivity = "ThemePreviewActivity";
            AdInterstitialLauncher.show(selectThemeActivity);
        }
    }
}
