// Stand-in for FirebaseApp (Firebase SDK, not served), under the names the splash calls:
// b() = getInstance(), a() = checkNotDeleted(), c = the options, d = the component lookup.
// The options are read from the app's string resources as the real SDK reads them
// (firebase_database_url, project_id); the start and tests may point c.c at another server.
package com.google.firebase;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import remotedb.DatabaseComponent;

public class a_2 {
    private static a_2 instance;

    private final Context context;
    public final Options c;
    public final Components d;

    private a_2(Context context) {
        this.context = context;
        c = new Options(string(context, "firebase_database_url"), string(context, "project_id"));
        d = new Components();
        d.components.put(DatabaseComponent.class, new DatabaseComponent());
    }

    /** The default app of this process, built on first use (the real SDK's start-up provider does it). */
    public static synchronized a_2 b() {
        Context app = currentApplication();
        if (instance == null || instance.context != app) {
            instance = new a_2(app);
        }
        return instance;
    }

    /** The default app is never deleted here, so there is nothing to check. */
    public void a() {
    }

    private static Context currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process", e);
        }
    }

    private static String string(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    /** FirebaseOptions: c = database URL, g = project id (null when not configured). */
    public static class Options {
        public String c;
        public String g;

        Options(String databaseUrl, String projectId) {
            c = databaseUrl;
            g = projectId;
        }
    }

    /** The app's component container: a(type) = get(type). */
    public static class Components {
        final Map<Class<?>, Object> components = new HashMap<>();

        public <T> T a(Class<T> type) {
            return type.cast(components.get(type));
        }
    }
}
