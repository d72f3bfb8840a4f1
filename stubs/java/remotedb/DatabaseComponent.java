// Stand-in for the Realtime Database's per-app component (Firebase SDK, not served): one
// Database per database host.
package remotedb;

import java.util.HashMap;
import java.util.Map;

import core.RepoInfo;

public class DatabaseComponent {
    private final Map<String, Database> instances = new HashMap<>();

    public synchronized Database get(RepoInfo repoInfo) {
        Database database = instances.get(repoInfo.url);
        if (database == null) {
            database = new Database(repoInfo);
            instances.put(repoInfo.url, database);
        }
        return database;
    }
}
