/*
 * Starts downloading one background into the app-named folder on external storage when its
 * download overlay is tapped. It checks connectivity first and then the adapter's shared ready
 * flag, and shows a toast if either stops it. A started download builds a request with the
 * networking library's DownloadBuilder, attaches a BackgroundDownloadCallback for the target file,
 * and places the request on the library's queue and executor directly.
 */
package app.theme;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.core.Core;
import com.androidnetworking.internal.ANRequestQueue;
import com.androidnetworking.internal.InternalRunnable;
import com.lordevel.colorfulllighting.R;

import java.io.File;

import app.files.FileUtils;
import app.prefs.PrefsHolder;
import app.utils.AdsUtils;

public class BackgroundDownloadListener implements View.OnClickListener {
    public final BackgroundAdapter adapter;
    public final BackgroundAdapter.BackgroundViewHolder holder;
    public final int position;

    public BackgroundDownloadListener(BackgroundAdapter backgroundAdapter, BackgroundAdapter.BackgroundViewHolder backgroundViewHolder, int i) {
        this.adapter = backgroundAdapter;
        this.holder = backgroundViewHolder;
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
            BackgroundAdapter backgroundAdapter = this.adapter;
            // ready is shared by every row, so a tap anywhere while a download runs gets "Please
            // wait.." instead of a second download.
            if (backgroundAdapter.ready) {
                backgroundAdapter.ready = false;
                this.holder.progressBar.setVisibility(View.VISIBLE);
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                // The directory is created before the request so the download has somewhere to
                // write; mkdirs does nothing if it already exists.
                File file = new File(externalStorageDirectory.getAbsolutePath() + "/" + this.adapter.context.getResources().getString(R.string.app_name));
                file.mkdirs();
                this.adapter.downloadPath = file.getPath();
                this.holder.downloadLayout.setVisibility(View.GONE);
                String url = PrefsHolder.backgrounds.get(this.position).downloadUrl;
                String dirPath = this.adapter.downloadPath;
                // The name is built with an empty prefix, so together with dirPath it names the
                // same file the adapter checks for.
                String fileName = FileUtils.buildFilePath(new StringBuilder(), PrefsHolder.backgrounds.get(this.position).id, ".jpeg");
                ANRequest.DownloadBuilder builder = new ANRequest.DownloadBuilder<>(url, dirPath, fileName);
                ANRequest request = new ANRequest<>(builder);
                // The callback gets the same dirPath and fileName, so on error it deletes exactly
                // the file being written.
                request.downloadListener = new BackgroundDownloadCallback(backgroundAdapter, new File(dirPath, fileName));
                ANRequestQueue queue = ANRequestQueue.getInstance();
                try {
                    // The request is tracked in the queue's current set before it is numbered and
                    // submitted.
                    queue.currentRequests.add(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Assign an id and submit the request to the executor matching its priority
                try {
                    request.sequenceNumber = queue.sequenceGenerator.incrementAndGet();
                    // IMMEDIATE requests go to their own executor; all others share the general
                    // network pool.
                    if (request.priority == Priority.IMMEDIATE) {
                        request.future = Core.getInstance().executorSupplier.immediateNetworkTasks.submit(new InternalRunnable(request));
                    } else {
                        request.future = Core.getInstance().executorSupplier.networkTasks.submit(new InternalRunnable(request));
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
                // Returning here skips the closing toast, which is only for the two refusal cases.
                return;
            }
            context = backgroundAdapter.context;
            message = "Please wait..";
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
