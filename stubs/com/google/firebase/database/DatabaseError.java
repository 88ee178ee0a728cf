package com.google.firebase.database;

/** Stand-in for Firebase Realtime Database's error; the in-memory stand-in never raises one. */
public class DatabaseError {
}
