// Stand-in for ParsedUrl (Firebase SDK, not served): path is "" for the root, else "/a/b".
package com.google.firebase.database.core.utilities;

import com.google.firebase.database.core.RepoInfo;

public class ParsedUrl {
    public final String path;
    public final RepoInfo repoInfo;

    public ParsedUrl(String path, RepoInfo repoInfo) {
        this.path = path;
        this.repoInfo = repoInfo;
    }
}
