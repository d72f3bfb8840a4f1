/*
 * Saves a border theme when its download icon is tapped. It renders the tile's background view,
 * crops away transparent margins, and writes the result as a JPEG named after the theme in the
 * app-named folder on external storage. The same connectivity check and shared ready flag as the
 * background download gate it, with a toast for each refusal. The write happens three seconds
 * later through a Handler, and ready is released afterwards whether or not the write worked.
 */
package app.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.lordevel.colorfulllighting.R;

import java.io.File;
import java.io.FileOutputStream;

import app.utils.AdsUtils;

public class ThemeSaveClickListener implements View.OnClickListener {
    public final ThemeSelectAdapter adapter;
    public final ThemeSelectAdapter.ThemeViewHolder holder;
    public final int position;

    public ThemeSaveClickListener(ThemeSelectAdapter themeSelectAdapter, ThemeSelectAdapter.ThemeViewHolder themeViewHolder, int i) {
        this.adapter = themeSelectAdapter;
        this.holder = themeViewHolder;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Context context;
        String message;
        if (!AdsUtils.isNetworkAvailable(this.adapter.activity)) {
            context = this.adapter.context;
            message = "No Internet Connection!!!";
        } else {
            ThemeSelectAdapter themeSelectAdapter = this.adapter;
            // The flag is per adapter, so taps on other themes are refused with "Please wait.."
            // until the pending save ends.
            if (themeSelectAdapter.ready) {
                themeSelectAdapter.ready = false;
                this.holder.progressBar.setVisibility(View.VISIBLE);
                this.holder.downloadIcon.setVisibility(View.GONE);
                // The bitmap is taken at tap time. For a fully transparent view cropToTransparency
                // returns null, so compress below throws and the failure branch runs.
                final Bitmap cropped = this.adapter.cropToTransparency(this.holder.background);
                // Handler() binds to the looper of the thread handling the click, so the delayed
                // write runs on that same thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + ThemeSaveClickListener.this.adapter.context.getResources().getString(R.string.app_name));
                        file.mkdirs();
                        // The name and extension match what ThemeSelectAdapter checks, so the tile
                        // counts as saved on its next bind.
                        File themeFile = new File(file, ThemeSaveClickListener.this.adapter.themes.get(ThemeSaveClickListener.this.position).fileName + ".jpeg");
                        try {
                            FileOutputStream fileOutputStream = new FileOutputStream(themeFile);
                            // Quality 100 is the highest JPEG setting; JPEG keeps no alpha
                            // channel.
                            cropped.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failed write leaves no file that would mark the theme as saved, and
                            // the download icon comes back so the save can be tried again.
                            themeFile.delete();
                            ThemeSaveClickListener.this.holder.downloadIcon.setVisibility(View.VISIBLE);
                            Toast.makeText(ThemeSaveClickListener.this.adapter.context, "Save failed", Toast.LENGTH_SHORT).show();
                        }
                        ThemeSaveClickListener themeSaveClickListener = ThemeSaveClickListener.this;
                        // ready is reset even when the write failed, so later taps are not locked
                        // out.
                        themeSaveClickListener.adapter.ready = true;
                        // Only the spinner is reset here, and the icons keep their state until the
                        // row is bound again.
                        themeSaveClickListener.holder.progressBar.setVisibility(View.GONE);
                    }
                }, 3000);
                return;
            }
            context = themeSelectAdapter.context;
            message = "Please wait..";
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
