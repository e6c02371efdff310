/*
 * Holds one snackbar's callback through a WeakReference, along with its display duration and an
 * active flag.
 */
package app.ui;

import java.lang.ref.WeakReference;

public final class TimedCallbackRecord {
    public boolean active;
    public final WeakReference callbackRef;
    public int duration;

    public TimedCallbackRecord(int duration, SnackbarCallback snackbarCallback) {
        // Because the reference is weak, holding this record does not stop the callback from being
        // garbage-collected.
        this.callbackRef = new WeakReference<>(snackbarCallback);
        this.duration = duration;
    }
}
