// Stand-in for FirebaseDatabase (Firebase SDK, not served): its repo is made on first use by the caller.
package com.google.firebase.database;

import com.google.firebase.database.core.DatabaseConfig;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.RepoInfo;

public class FirebaseDatabase {
    public final RepoInfo repoInfo;
    public final DatabaseConfig config = new DatabaseConfig();
    public Repo repo;

    FirebaseDatabase(RepoInfo repoInfo) {
        this.repoInfo = repoInfo;
    }
}
