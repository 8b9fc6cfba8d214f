/*
 * Stand-in for the messaging service's instance id: getToken() gives one id made for this install
 * and kept in the app's preferences.
 */
package com.google.firebase.iid;

import com.pririrex.techniccalc.storage.SharedPrefs;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        String id = SharedPrefs.getString("instance_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            SharedPrefs.saveString("instance_id", id);
        }
        return id;
    }
}
