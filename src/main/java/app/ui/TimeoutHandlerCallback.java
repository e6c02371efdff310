/*
 * Receives timeout messages for a SnackbarManager. A message with what 0 carries a
 * TimedCallbackRecord, which times out only while it is still the manager's current or next
 * record. Any other message returns false, so the Handler falls back to its own handleMessage.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import snackbarqueue.SnackbarManager;

public final class TimeoutHandlerCallback implements Handler.Callback {
    public final SnackbarManager manager;

    public TimeoutHandlerCallback(SnackbarManager snackbarQueue) {
        this.manager = snackbarQueue;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what != 0) {
            return false;
        }
        SnackbarManager snackbarQueue = this.manager;
        TimedCallbackRecord record = (TimedCallbackRecord)message.obj;
        // The check runs under the manager's lock, so the record cannot be replaced between the
        // identity test and handleTimeout. A late message for a record that has already been
        // replaced is consumed without effect.
        synchronized (snackbarQueue.lock) {
            if (snackbarQueue.currentRecord == record || snackbarQueue.nextRecord == record) {
                snackbarQueue.handleTimeout(record, 2);
            }
            return true;
        }
    }
}
