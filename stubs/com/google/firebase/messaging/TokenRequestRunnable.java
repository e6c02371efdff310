// Stand-in for the token request Runnable inside Firebase Messaging's getToken().
package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TokenRequestRunnable implements Runnable {
    private final FirebaseMessaging messaging;
    private final TaskCompletionSource source;

    public TokenRequestRunnable(FirebaseMessaging messaging, TaskCompletionSource source, int kind) {
        this.messaging = messaging;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            source.setResult(messaging.blockingGetToken());
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
