// Stand-in for Fast Android Networking's Core (not served): holds the executor supplier.
package com.androidnetworking.core;

public class Core {
    private static final Core instance = new Core();

    /** Executor supplier. */
    public final DefaultExecutorSupplier executorSupplier = new DefaultExecutorSupplier();

    public static Core getInstance() {
        return instance;
    }
}
