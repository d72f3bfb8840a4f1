// Stand-in for DatabaseReference (Firebase SDK, not served): a path in a repo.
package com.google.firebase.database;

import com.google.firebase.database.core.Repo;

public class DatabaseReference {
    private final Repo repo;
    private final String path;

    public DatabaseReference(Repo repo, String path) {
        this.repo = repo;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        // Names are joined without the SDK's path checks.
        return new DatabaseReference(repo, path.isEmpty() ? name : path + "/" + name);
    }

    /** The value at this path is read once and handed to the listener. */
    public void addValueEventListener(ValueEventListener listener) {
        repo.read(path, listener);
    }
}
