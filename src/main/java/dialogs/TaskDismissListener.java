/*
 * Dismiss callback that dispatches on kind; for kind 1, closing the dialog also cancels the
 * RepeatStringTask behind it.
 */
package dialogs;

import android.content.DialogInterface;

import app.listeners.RepeatStringTask;

/**
 * Dismiss listener whose behaviour is chosen by kind. Kind 1 cancels the RepeatStringTask that
 * owns the dialog.
 */
public final class TaskDismissListener implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int kind;

    public TaskDismissListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            // Other kinds do nothing on dismiss. target is cast only for kind 1, so other kinds
            // may carry any object.
            case 1:
                ((RepeatStringTask) this.target).cancel(true);
                return;
        }
    }
}
