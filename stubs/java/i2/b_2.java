// Stand-in for Fast Android Networking's download listener (not served).
package i2;

public interface b_2 {
    void onDownloadComplete();

    void onError(Throwable error);
}
