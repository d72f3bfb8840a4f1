// Stand-in for Fast Android Networking's request queue (not served).
package j2;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class a_2 {
    private static final a_2 instance = new a_2();

    /** Requests in flight. */
    public final Set<f2.d_2> a = Collections.newSetFromMap(new ConcurrentHashMap<f2.d_2, Boolean>());
    /** Sequence numbers. */
    public final AtomicInteger b = new AtomicInteger();

    public static a_2 a() {
        return instance;
    }
}
