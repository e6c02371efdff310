/*
 * Completion callback for the messaging token request. On failure it logs a warning with the
 * task's exception and returns before getResult, which would throw on a failed task.
 */
package locale;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Logs the messaging registration token the main screen asks for at start, or why there is none. */
public final class TokenCompleteListener implements OnCompleteListener<String> {
    @Override
    public final void onComplete(Task<String> task) {
        if (!task.isSuccessful()) {
            Log.w("AnaSehife", "Fetching FCM registration token failed", task.getException());
            return;
        }
        Log.d("AnaSehife", "FCM registration token: " + task.getResult());
    }
}
