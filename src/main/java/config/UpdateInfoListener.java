/*
 * Success callback of the main screen's update-info request, branching on Play Core status codes.
 * showToast must be set before this runs, because it is unboxed in the last branch, reached when
 * the update is neither downloaded nor available.
 */
package config;

import android.widget.Toast;

import com.belnomex.azstickers.AnaSehife;
import com.belnomex.azstickers.R;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.InstallState;

/**
 * Update check result of the main screen: a downloaded update offers the restart snackbar, an
 * available one starts the flexible update flow, and a manual check with nothing new says so.
 */
public final class UpdateInfoListener implements OnSuccessListener<AppUpdateInfo> {
    public AnaSehife activity;
    public Boolean showToast;

    @Override
    public final void onSuccess(AppUpdateInfo info) {
        AnaSehife activity = this.activity;
        if (info.installStatus() == 11) {
            activity.updateListener.showUpdateSnackbar(new InstallState(11));
        } else if (info.updateAvailability() == 2) {
            // The install-state listener is registered before the flow starts, so it already
            // receives progress and the finished download.
            activity.updateManager.listeners.register(activity.updateListener);
            // Update type 0 is the flexible flow; its result reaches the activity under
            // updateRequestCode.
            activity.updateManager.startUpdateFlowForResult(info, 0, activity, activity.updateRequestCode);
        } else if (showToast) {
            Toast.makeText(activity, activity.getString(R.string.update_not_available), Toast.LENGTH_SHORT).show();
        }
    }
}
