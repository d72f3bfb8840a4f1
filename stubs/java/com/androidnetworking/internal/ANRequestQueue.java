// Stand-in for Fast Android Networking's request queue (not served).
package com.androidnetworking.internal;

import com.androidnetworking.common.ANRequest;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ANRequestQueue {
    private static final ANRequestQueue instance = new ANRequestQueue();

    /** Requests in flight. */
    public final Set<ANRequest> currentRequests = Collections.newSetFromMap(new ConcurrentHashMap<ANRequest, Boolean>());
    /** Sequence numbers. */
    public final AtomicInteger sequenceGenerator = new AtomicInteger();

    public static ANRequestQueue getInstance() {
        return instance;
    }
}
