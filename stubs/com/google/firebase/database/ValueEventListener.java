package com.google.firebase.database;

/** Stand-in for Firebase Realtime Database's listener: told the data at a path and each change there. */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
