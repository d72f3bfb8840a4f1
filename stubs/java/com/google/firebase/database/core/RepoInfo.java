// Stand-in for RepoInfo (Firebase SDK, not served): where a database lives (scheme://host[:port]).
package com.google.firebase.database.core;

public class RepoInfo {
    public final String url;

    public RepoInfo(String url) {
        this.url = url;
    }
}
