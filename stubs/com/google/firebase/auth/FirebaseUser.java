package com.google.firebase.auth;

import java.util.UUID;

/** Stand-in for Firebase Auth's user: a random uid for the process. */
public class FirebaseUser {
    /**
     * Random per process, unlike Firebase's persistent account uid.
     */
    private final String uid = UUID.randomUUID().toString();

    public String getUid() {
        return uid;
    }
}
