package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase Realtime Database, a server that can't be had here: it keeps the data tree
 * in memory for the life of the process.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    final Map<String, Object> root = new HashMap<>();
    /** Each registered listener with the path it watches. */
    final Map<ValueEventListener, List<String>> listeners = new LinkedHashMap<>();
    /** How many keys push has made. */
    long pushCount;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    Object valueAt(List<String> path) {
        Object value = root;
        for (String name : path) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(name) : null;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    void store(List<String> path, Object value) {
        Map<String, Object> node = root;
        for (String name : path.subList(0, path.size() - 1)) {
            Object next = node.get(name);
            if (!(next instanceof Map)) {
                next = new HashMap<String, Object>();
                node.put(name, next);
            }
            node = (Map<String, Object>) next;
        }
        String last = path.get(path.size() - 1);
        if (value == null) {
            node.remove(last);
        } else {
            node.put(last, copy(value));
        }
    }

    /** A Map becomes children: it is copied, so later changes to the caller's map don't reach the data. */
    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            // Non-Map values, lists included, are kept as given; Firebase stores lists as children
            // keyed 0, 1, 2 and reads whole numbers back as Long.
            return value;
        }
        Map<String, Object> children = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            children.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
        }
        return children;
    }
}
