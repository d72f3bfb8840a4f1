// Stand-in for RepoManager (Firebase SDK, not served).
package com.google.firebase.database.core;

import com.google.firebase.database.FirebaseDatabase;

public class RepoManager {
    public static Repo createRepo(RepoInfo repoInfo, DatabaseConfig config, FirebaseDatabase database) {
        // The database argument is ignored.
        return new Repo(repoInfo, config);
    }
}
