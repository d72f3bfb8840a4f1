// Stand-in for Fast Android Networking's download request (ANRequest with its DownloadBuilder),
// which is not served. Written from BackgroundDownloadListener's inlined queue code.
package com.androidnetworking.common;

import com.androidnetworking.interfaces.DownloadListener;

import java.util.concurrent.Future;

public class ANRequest<T> {
    public final String url;
    public final String dirPath;
    public final String fileName;
    /** Priority; the executor is picked by it. */
    public Priority priority = Priority.MEDIUM;
    /** Sequence number given by the queue. */
    public int sequenceNumber;
    /** The task running the download. */
    public Future<?> future;
    /** Listener told of the result on the main looper. */
    public DownloadListener downloadListener;

    public ANRequest(DownloadBuilder<?> builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
    }

    public static class DownloadBuilder<T> {
        public final String url;
        public final String dirPath;
        public final String fileName;

        public DownloadBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }
    }
}
