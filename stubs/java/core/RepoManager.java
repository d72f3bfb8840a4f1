// Stand-in for RepoManager (Firebase SDK, not served).
package core;

import remotedb.Database;

public class RepoManager {
    public static Repo createRepo(RepoInfo repoInfo, DatabaseConfig config, Database database) {
        return new Repo(repoInfo, config);
    }
}
