// Stand-in for Repo (Firebase SDK, not served): reads a path through the database's REST form,
// GET <database URL>/<path>.json, and answers the listener on the main looper.
package com.google.firebase.database.core;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class Repo {
    private final RepoInfo repoInfo;
    private final DatabaseConfig config;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Repo(RepoInfo repoInfo, DatabaseConfig config) {
        this.repoInfo = repoInfo;
        this.config = config;
    }

    public void read(final String path, final ValueEventListener listener) {
        // Every call makes one GET on the single read thread and nothing stays subscribed, so
        // later changes on the server never reach the listener, unlike the SDK.
        config.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Object value = toValue(new JSONTokener(get(path)).nextValue());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDataChange(new DataSnapshot(value));
                        }
                    });
                } catch (IOException | JSONException e) {
                    final DatabaseError error = new DatabaseError(e.toString());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCancelled(error);
                        }
                    });
                }
            }
        });
    }

    private String get(String path) throws IOException {
        // No auth is sent, so a path that the database rules deny fails with its HTTP status as an
        // IOException and reaches onCancelled.
        HttpURLConnection connection = (HttpURLConnection) new URL(repoInfo.url + "/" + path + ".json").openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for /" + path);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    /** JSON as the SDK hands it out: objects as Map, arrays as List, whole numbers as Long. */
    private static Object toValue(Object json) throws JSONException {
        // JSON null, as for a path with no data, gives a null value rather than an error.
        if (json == JSONObject.NULL) {
            return null;
        } else if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toValue(object.get(key)));
            }
            return map;
        } else if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        } else if (json instanceof Integer) {
            return ((Integer) json).longValue();
        }
        return json;
    }
}
