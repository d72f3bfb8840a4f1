// Stand-in for Fast Android Networking's download listener (not served).
package com.androidnetworking.interfaces;

public interface DownloadListener {
    void onDownloadComplete();

    /**
     * This stub takes any Throwable, where the library's listener is handed an ANError.
     */
    void onError(Throwable error);
}
