// Stand-in for Material's BaseTransientBottomBar (renamed internal name kept): a bar holding one
// SnackbarContentLayout, shown in its parent and dismissed through the SnackbarManager queue.
package app.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;

import snackbarqueue.SnackbarManager;

public class BaseSnackbar {
    public final ViewGroup parent;
    public final ViewGroup contentView;
    public int duration;
    public final SnackbarCallback managerCallback = new SnackbarCallback() {
        @Override
        public void show() {
            if (contentView.getParent() == null) {
                parent.addView(contentView);
            }
            SnackbarManager.getInstance().onShown(this);
        }

        @Override
        public void dismiss(int event) {
            parent.removeView(contentView);
            SnackbarManager.getInstance().onDismissed(this);
        }
    };

    protected BaseSnackbar(Context context, ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout contentViewCallback) {
        // Ignores contentViewCallback, and the bar appears and leaves without the slide animation
        // of Material's Snackbar.
        this.parent = parent;
        this.contentView = new FrameLayout(context);
        this.contentView.addView(content);
        this.contentView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2, android.view.Gravity.BOTTOM));
    }

    public void dismiss(int event) {
        SnackbarManager.getInstance().dismiss(managerCallback, event);
    }
}
