package com.google.firebase.auth;

/** Stand-in for Firebase Auth, a sign-in service not rebuilt here: one user, signed in for the process. */
public class FirebaseAuth {
    private static FirebaseAuth instance;
    private final FirebaseUser currentUser = new FirebaseUser();

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** The signed-in user. */
    public FirebaseUser getCurrentUser() {
        // Never null here, unlike Firebase when signed out.
        return currentUser;
    }
}
