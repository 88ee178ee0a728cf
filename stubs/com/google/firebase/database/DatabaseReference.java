package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Stand-in for Firebase Realtime Database's reference: one path in the in-memory data tree. */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(name);
        return new DatabaseReference(database, childPath);
    }

    /** A child under a new key, later keys sorting after earlier ones, so each value stored there is kept. */
    public DatabaseReference push() {
        // Keys here are a zero-padded counter; Firebase's push keys are timestamp-based random
        // strings.
        return child(String.format(Locale.ROOT, "%012d", ++database.pushCount));
    }

    /** Registers the listener: it is told the data here at once and again on every later change here. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listeners.put(listener, path);
        listener.onDataChange(new DataSnapshot(database.valueAt(path)));
        return listener;
    }

    /** Unregisters the listener, wherever it watches. */
    public void removeEventListener(ValueEventListener listener) {
        database.listeners.remove(listener);
    }

    /** Stores the value here (a Map becomes children) and tells the listeners above and below. */
    public void setValue(Object value) {
        // Stores and notifies synchronously; Firebase's setValue works asynchronously and returns
        // a Task.
        database.store(path, value);
        // A copy, as a listener told of the change may register another.
        for (Map.Entry<ValueEventListener, List<String>> entry : new LinkedHashMap<>(database.listeners).entrySet()) {
            List<String> watched = entry.getValue();
            int common = Math.min(watched.size(), path.size());
            if (watched.subList(0, common).equals(path.subList(0, common))) {
                entry.getKey().onDataChange(new DataSnapshot(database.valueAt(watched)));
            }
        }
    }
}
