// Stand-in for the Realtime Database's URL parser (Firebase SDK, not served).
package com.google.firebase.database.core.utilities;

import java.net.URI;
import java.net.URISyntaxException;

import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.core.RepoInfo;

public class Utilities {
    public static ParsedUrl parseUrl(String url) {
        URI uri;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            throw new DatabaseException("Invalid Firebase Database url specified: " + url);
        }
        if (uri.getScheme() == null || uri.getRawAuthority() == null) {
            throw new DatabaseException("Invalid Firebase Database url specified: " + url);
        }
        StringBuilder path = new StringBuilder();
        if (uri.getPath() != null) {
            // Empty segments are dropped, so "/a//b/" gives "/a/b"; any query is ignored here.
            for (String segment : uri.getPath().split("/")) {
                if (!segment.isEmpty()) {
                    path.append('/').append(segment);
                }
            }
        }
        return new ParsedUrl(path.toString(), new RepoInfo(uri.getScheme() + "://" + uri.getRawAuthority()));
    }
}
