// Stand-in for FirebaseDatabase (Firebase SDK, not served): its repo is made on first use by the caller.
package remotedb;

import core.DatabaseConfig;
import core.Repo;
import core.RepoInfo;

public class Database {
    public final RepoInfo repoInfo;
    public final DatabaseConfig config = new DatabaseConfig();
    public Repo repo;

    Database(RepoInfo repoInfo) {
        this.repoInfo = repoInfo;
    }
}
