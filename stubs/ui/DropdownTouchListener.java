// Stand-in for the token request Runnable inside Firebase Messaging's getToken() (renamed internal name kept).
package ui;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

public final class DropdownTouchListener implements Runnable {
    private final FirebaseMessaging messaging;
    private final TaskCompletionSource source;

    public DropdownTouchListener(FirebaseMessaging messaging, TaskCompletionSource source, int kind) {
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
