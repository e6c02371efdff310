// Stand-in for Firebase Cloud Messaging's FirebaseMessaging. There is no push
// service here, so asking for the registration token fails with SERVICE_NOT_AVAILABLE.
package com.google.firebase.messaging;

import java.io.IOException;
import java.util.concurrent.Executor;

import executors.InlineExecutor;
import firebase.FirebaseAppHolder;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public final FirebaseAppHolder app;
    public final Executor initExecutor = InlineExecutor.INSTANCE;

    private FirebaseMessaging(FirebaseAppHolder app) {
        this.app = app;
    }

    public static synchronized FirebaseMessaging getInstance(FirebaseAppHolder app) {
        if (instance == null || instance.app != app) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    public String blockingGetToken() throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
