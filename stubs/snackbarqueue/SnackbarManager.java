// Stand-in for Material's SnackbarManager (renamed internal name kept): one snackbar shows at a time, the next
// waits; timed ones are dismissed when their time runs out (the in-tree TimeoutHandlerCallback handles that).
package snackbarqueue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.ui.SnackbarCallback;
import app.ui.TimedCallbackRecord;
import app.ui.TimeoutHandlerCallback;

public final class SnackbarManager {
    private static SnackbarManager instance;

    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper(), new TimeoutHandlerCallback(this));
    public TimedCallbackRecord currentRecord;
    public TimedCallbackRecord nextRecord;

    public static synchronized SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    public boolean isCurrent(SnackbarCallback callback) {
        return currentRecord != null && callback != null && currentRecord.callbackRef.get() == callback;
    }

    private boolean isNext(SnackbarCallback callback) {
        return nextRecord != null && callback != null && nextRecord.callbackRef.get() == callback;
    }

    public void scheduleTimeoutLocked(TimedCallbackRecord record) {
        if (record.duration == -2) {
            return;
        }
        int millis = record.duration > 0 ? record.duration : record.duration == -1 ? 1500 : 2750;
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), millis);
    }

    public boolean cancelSnackbarLocked(TimedCallbackRecord record, int event) {
        SnackbarCallback callback = (SnackbarCallback) record.callbackRef.get();
        if (callback == null) {
            return false;
        }
        handler.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    public void showNextSnackbarLocked() {
        if (nextRecord == null) {
            return;
        }
        currentRecord = nextRecord;
        nextRecord = null;
        SnackbarCallback callback = (SnackbarCallback) currentRecord.callbackRef.get();
        if (callback != null) {
            callback.show();
        } else {
            currentRecord = null;
        }
    }

    public void handleTimeout(TimedCallbackRecord record, int event) {
        // Cancels with no lock and no check that the record is still current or next, both of
        // which Material's handleTimeout does before cancelling.
        cancelSnackbarLocked(record, event);
    }

    public void onShown(SnackbarCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                scheduleTimeoutLocked(currentRecord);
            }
        }
    }

    public void onDismissed(SnackbarCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                currentRecord = null;
                showNextSnackbarLocked();
            }
        }
    }

    public void dismiss(SnackbarCallback callback, int event) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                cancelSnackbarLocked(currentRecord, event);
            } else if (isNext(callback)) {
                cancelSnackbarLocked(nextRecord, event);
            }
        }
    }
}
