/*
 * When the install state reports status 11, shows an indefinite snackbar with the
 * downloaded-update message and a restart action that runs the update-completion mode of
 * MainScreenClickListener. It finds a parent view, inflates the snackbar layout that matches the
 * theme and wires up the action. It then schedules the snackbar itself by writing records into the
 * shared SnackbarManager under its lock. Any other status does nothing.
 */
package app.listeners;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui.AccessibleSnackbar;
import app.ui.ActionClickListener;
import app.ui.SnackbarCallback;
import app.ui.TimedCallbackRecord;
import snackbarqueue.SnackbarManager;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.InstallState;
import com.belnomex.azstickers.AnaSehife;
import com.belnomex.azstickers.R;

public final class SnackbarPresenter {

    private final AnaSehife activity;

    public SnackbarPresenter(AnaSehife activity) {
        this.activity = activity;
    }

    public final void showUpdateSnackbar(InstallState state) {
        if (state.installStatus() == 11) {
            View view = activity.findViewById(android.R.id.content);
            CharSequence text = view.getResources().getText(R.string.update_downloaded);
            ViewGroup parentGroup = null;
            // Walk up to the nearest CoordinatorLayout, falling back to the content FrameLayout
            while (true) {
                // A CoordinatorLayout wins at once, and so does the content FrameLayout; any other
                // FrameLayout is kept only as a fallback while the walk continues upward.
                if (view instanceof CoordinatorLayout) {
                    parentGroup = (ViewGroup) view;
                    break;
                }
                if (view instanceof FrameLayout) {
                    if (view.getId() == android.R.id.content) {
                        parentGroup = (ViewGroup) view;
                        break;
                    }
                    parentGroup = (ViewGroup) view;
                }
                ViewParent parent = view.getParent();
                if (parent instanceof View) {
                    view = (View) parent;
                } else {
                    view = null;
                }
                // Reaching a parent that is not a View ends the walk with the last fallback, if
                // there is one.
                if (view == null) {
                    break;
                }
            }
            if (parentGroup == null) {
                // With no CoordinatorLayout or FrameLayout anywhere on the path, there is nowhere
                // to attach the snackbar.
                throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
            }
            Context context = parentGroup.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            TypedArray array = context.obtainStyledAttributes(AccessibleSnackbar.themeAttrs);
            int resourceId = array.getResourceId(0, -1);
            int resourceId1 = array.getResourceId(1, -1);
            // Both ids are read before recycle(), because a TypedArray cannot be used after it is
            // recycled.
            array.recycle();
            // The Material layout is used only when both theme attributes resolve; if either is
            // missing (-1), the design layout is inflated.
            SnackbarContentLayout layout = (SnackbarContentLayout) inflater.inflate(resourceId != -1
                    && resourceId1 != -1 ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, parentGroup, false);
            AccessibleSnackbar snackbar = new AccessibleSnackbar(context, parentGroup, layout, layout);
            ((SnackbarContentLayout) snackbar.contentView.getChildAt(0)).getMessageView().setText(text);
            int timeout = -2;
            // -2 matches the initial timeout, so the duration check below is skipped and the
            // timeout stays -2.
            snackbar.duration = -2;
            MainScreenClickListener restartListener = new MainScreenClickListener(activity, 3);
            CharSequence actionText = context.getText(R.string.update_restart);
            Button actionView = ((SnackbarContentLayout) snackbar.contentView.getChildAt(0)).getActionView();
            // Empty action text hides the button and clears its listener, and shown must match
            // because it changes the timeout flags.
            if (!TextUtils.isEmpty(actionText)) {
                snackbar.shown = true;
                actionView.setVisibility(View.VISIBLE);
                actionView.setText(actionText);
                actionView.setOnClickListener(new ActionClickListener(snackbar, restartListener, 0));
            } else {
                actionView.setVisibility(View.GONE);
                actionView.setOnClickListener(null);
                snackbar.shown = false;
            }
            SnackbarManager manager = SnackbarManager.getInstance();
            int duration = snackbar.duration;
            if (duration != -2) {
                AccessibilityManager accessibilityManager = snackbar.accessibilityManager;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // On API 29 and up, the accessibility service may lengthen the timeout, and
                    // controls are counted only when the action button is shown.
                    timeout = accessibilityManager.getRecommendedTimeoutMillis(duration, AccessibilityManager.FLAG_CONTENT_ICONS | AccessibilityManager.FLAG_CONTENT_TEXT | (snackbar.shown ? AccessibilityManager.FLAG_CONTENT_CONTROLS : 0));
                } else if (!snackbar.shown || !accessibilityManager.isTouchExplorationEnabled()) {
                    timeout = duration;
                }
            }
            SnackbarCallback callback = snackbar.managerCallback;
            synchronized (manager.lock) {
                // If this snackbar is already current, its record gets the new timeout, its
                // pending messages are removed and its timeout is scheduled again.
                if (manager.isCurrent(callback)) {
                    TimedCallbackRecord currentRecord = manager.currentRecord;
                    currentRecord.duration = timeout;
                    manager.handler.removeCallbacksAndMessages(currentRecord);
                    manager.scheduleTimeoutLocked(manager.currentRecord);
                } else {
                    TimedCallbackRecord nextRecord = manager.nextRecord;
                    // A queued record for the same callback is reused, so repeated calls do not
                    // queue the snackbar twice; otherwise a new record replaces the queued one.
                    if (nextRecord != null && callback != null && nextRecord.callbackRef.get() == callback) {
                        manager.nextRecord.duration = timeout;
                    } else {
                        manager.nextRecord = new TimedCallbackRecord(timeout, callback);
                    }
                    TimedCallbackRecord currentRecord = manager.currentRecord;
                    // If there is no current snackbar, or cancelling it fails, the queued record
                    // is shown immediately; after a successful cancel, this method shows nothing
                    // further.
                    if (currentRecord == null || !manager.cancelSnackbarLocked(currentRecord, 4)) {
                        manager.currentRecord = null;
                        manager.showNextSnackbarLocked();
                    }
                }
            }
        }
    }
}
