// Stand-in for Fast Android Networking's default executor supplier (not served).
package g2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class c_2 {
    /** Executor for network tasks. */
    public final ExecutorService a = Executors.newFixedThreadPool(3);
    /** Executor for immediate network tasks. */
    public final ExecutorService b = Executors.newFixedThreadPool(2);
}
