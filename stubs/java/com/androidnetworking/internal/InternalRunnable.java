// Stand-in for Fast Android Networking's task that runs a queued download (not served). The
// download itself is done by loopj; the listener is told on the main looper.
package com.androidnetworking.internal;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.common.ANRequest;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.androidnetworking.common.ANRequest;
import com.loopj.android.http.SyncHttpClient;

import cz.msebera.android.httpclient.Header;

import java.io.File;

public class InternalRunnable implements Runnable {
    public final ANRequest request;

    public InternalRunnable(ANRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        // Callbacks run on this pool thread (it has no looper); the listener is told on the main one.
        Handler main = new Handler(Looper.getMainLooper());
        // The blocking loopj client fetches the file on this pool thread, and the request's
        // priority and sequence number play no part here.
        new SyncHttpClient().get(request.url, new FileAsyncHttpResponseHandler(new File(request.dirPath, request.fileName), false, false, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                finish(main, null);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, File file) {
                finish(main, error != null ? error : new Exception("HTTP " + statusCode));
            }
        });
    }

    private void finish(Handler main, Throwable error) {
        ANRequestQueue.getInstance().currentRequests.remove(request);
        main.post(() -> {
            if (error == null) {
                request.downloadListener.onDownloadComplete();
            } else {
                request.downloadListener.onError(error);
            }
        });
    }
}
