package com.google.firebase.database;

import java.util.Map;

/** Stand-in for Firebase Realtime Database's snapshot: the value at one path. */
public class DataSnapshot {
    private final Object value;

    public DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String name) {
        return new DataSnapshot(value instanceof Map ? ((Map<?, ?>) value).get(name) : null);
    }

    /** The value here, or null. */
    public Object getValue() {
        // Stored objects as given; Firebase returns whole numbers as Long.
        return value;
    }
}
