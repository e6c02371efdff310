package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

/**
 * A generic View.OnClickListener that simply dismisses a given PopupWindow.
 */
public final class PopupDismissListener implements View.OnClickListener {

    private final PopupWindow popup;
    private final int mode;

    /**
     * @param popup The PopupWindow to dismiss when the view is clicked.
     */
    public PopupDismissListener(PopupWindow popup, int mode) {
        this.mode = mode;
        this.popup = popup;
    }

    /**
     * The mode has no effect: every mode, including unknown values, just dismisses the popup.
     */
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.popup.dismiss();
                return;
            default:
                this.popup.dismiss();
                return;
        }
    }
}
