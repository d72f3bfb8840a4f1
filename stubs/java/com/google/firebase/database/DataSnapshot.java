// Stand-in for the Realtime Database's DataSnapshot (Firebase SDK, not served).
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    public DataSnapshot(Object value) {
        this.value = value;
    }

    /** The value as the SDK gives it: String, Long, Double, Boolean, Map, List or null. */
    public Object getValue() {
        return value;
    }
}
