// Stand-in for DatabaseError (Firebase SDK, not served): why a read failed.
package com.google.firebase.database;

public class DatabaseError {
    public final String message;

    public DatabaseError(String message) {
        this.message = message;
    }
}
