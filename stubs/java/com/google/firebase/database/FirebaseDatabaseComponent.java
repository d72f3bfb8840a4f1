// Stand-in for the Realtime Database's per-app component (Firebase SDK, not served): one
// FirebaseDatabase per database host.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

import com.google.firebase.database.core.RepoInfo;

public class FirebaseDatabaseComponent {
    private final Map<String, FirebaseDatabase> instances = new HashMap<>();

    public synchronized FirebaseDatabase get(RepoInfo repoInfo) {
        FirebaseDatabase database = instances.get(repoInfo.url);
        if (database == null) {
            database = new FirebaseDatabase(repoInfo);
            instances.put(repoInfo.url, database);
        }
        return database;
    }
}
