// Stand-in for Fast Android Networking's download request (ANRequest with its DownloadBuilder),
// which is not served. Written from BackgroundDownloadListener's inlined queue code.
package f2;

import java.util.concurrent.Future;

public class d_2<T> {
    public final String url;
    public final String dirPath;
    public final String fileName;
    /** Priority; the executor is picked by it. */
    public f2.f_2 a = f2.f_2.MEDIUM;
    /** Sequence number given by the queue. */
    public int d;
    /** The task running the download. */
    public Future<?> n;
    /** Listener told of the result on the main looper. */
    public i2.b_2 q;

    public d_2(a_2<?> builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
    }

    public static class a_2<T> {
        public final String url;
        public final String dirPath;
        public final String fileName;

        public a_2(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }
    }
}
