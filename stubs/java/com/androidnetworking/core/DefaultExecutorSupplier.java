// Stand-in for Fast Android Networking's default executor supplier (not served).
package com.androidnetworking.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DefaultExecutorSupplier {
    /** Executor for network tasks. */
    public final ExecutorService networkTasks = Executors.newFixedThreadPool(3);
    /** Executor for immediate network tasks. */
    public final ExecutorService immediateNetworkTasks = Executors.newFixedThreadPool(2);
}
