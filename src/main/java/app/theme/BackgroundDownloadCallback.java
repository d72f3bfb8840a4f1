/*
 * Receives the outcome of one background download and releases the adapter's single-download gate
 * either way. It then rebinds all rows so each re-checks whether its file exists.
 */
package app.theme;

import com.androidnetworking.interfaces.DownloadListener;

import java.io.File;

public class BackgroundDownloadCallback implements DownloadListener {
    public final BackgroundAdapter adapter;
    public final File file;

    public BackgroundDownloadCallback(BackgroundAdapter backgroundAdapter, File file) {
        this.adapter = backgroundAdapter;
        this.file = file;
    }

    @Override
    public void onDownloadComplete() {
        // This flag was cleared by BackgroundDownloadListener when the download began.
        adapter.ready = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable error) {
        adapter.ready = true;
        // A partial file would make the row count as saved.
        file.delete();
        adapter.notifyDataSetChanged();
    }
}
