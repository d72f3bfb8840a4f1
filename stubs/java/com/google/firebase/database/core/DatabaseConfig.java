// Stand-in for DatabaseConfig (Firebase SDK, not served): the thread that network reads run on.
package com.google.firebase.database.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DatabaseConfig {
    public final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "database-reads");
        thread.setDaemon(true);
        return thread;
    });
}
