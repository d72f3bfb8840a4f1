/*
 * Opens the crop screen for a background that is already saved locally, passing its file path as
 * the "background" extra. The path is rebuilt exactly as the adapter builds it, so taps on rows
 * without the file do nothing.
 */
package app.theme;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.lordevel.colorfulllighting.R;
import com.lordevel.lighting.colorfulllighting.activity.CropImageActivity;

import java.io.File;

import app.callback.ItemSelectListener;
import app.files.FileUtils;
import app.prefs.PrefsHolder;
import app.wallpaper.ImageSelectCallback;

public class BackgroundCropListener implements View.OnClickListener {
    public final BackgroundAdapter adapter;
    public final int position;

    public BackgroundCropListener(BackgroundAdapter backgroundAdapter, int i) {
        this.adapter = backgroundAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        File file = new File(FileUtils.buildFilePath(new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator).append(this.adapter.context.getResources().getString(R.string.app_name)).append(File.separator), PrefsHolder.backgrounds.get(this.position).id, ".jpeg"));
        if (file.exists()) {
            try {
                ItemSelectListener<Integer, String> selectCallback = this.adapter.callback;
                String path = file.getPath();
                // The adapter's callback must be an ImageSelectCallback whose fragment is
                // attached; a wrong type, a null callback or a missing activity throws, and the
                // catch below only logs it.
                ImageSelectCallback imageSelectCallback = (ImageSelectCallback) selectCallback;
                Intent intent = new Intent(imageSelectCallback.fragment.getActivity(), CropImageActivity.class);
                intent.putExtra("background", path);
                imageSelectCallback.fragment.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
