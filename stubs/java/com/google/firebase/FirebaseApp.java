// Stand-in for FirebaseApp (Firebase SDK, not served): the default app, its options and its
// component lookup.
// The options are read from the app's string resources as the real SDK reads them
// (firebase_database_url, project_id); the start and tests may point options.databaseUrl at another server.
package com.google.firebase;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import com.google.firebase.database.FirebaseDatabaseComponent;

public class FirebaseApp {
    private static FirebaseApp instance;

    private final Context context;
    public final Options options;
    public final Components components;

    private FirebaseApp(Context context) {
        this.context = context;
        options = new Options(string(context, "firebase_database_url"), string(context, "project_id"));
        components = new Components();
        components.instances.put(FirebaseDatabaseComponent.class, new FirebaseDatabaseComponent());
    }

    /** The default app of this process, built on first use (the real SDK's start-up provider does it). */
    public static synchronized FirebaseApp getInstance() {
        Context app = currentApplication();
        // A fresh app, with options read again from resources, replaces the old one whenever the
        // running Application changes, so a databaseUrl set on the old options is lost.
        if (instance == null || instance.context != app) {
            instance = new FirebaseApp(app);
        }
        return instance;
    }

    /** The default app is never deleted here, so there is nothing to check. */
    public void checkNotDeleted() {
    }

    private static Context currentApplication() {
        try {
            // A reflection failure, such as outside an Android runtime, ends in
            // IllegalStateException.
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process", e);
        }
    }

    private static String string(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    /** FirebaseOptions: the database URL and the project id (null when not configured). */
    public static class Options {
        public String databaseUrl;
        public String projectId;

        Options(String databaseUrl, String projectId) {
            this.databaseUrl = databaseUrl;
            this.projectId = projectId;
        }
    }

    /** The app's component container. */
    public static class Components {
        final Map<Class<?>, Object> instances = new HashMap<>();

        public <T> T get(Class<T> type) {
            return type.cast(instances.get(type));
        }
    }
}
