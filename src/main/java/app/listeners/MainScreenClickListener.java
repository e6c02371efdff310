/*
 * Sends a click on a main-screen control to an action chosen by the mode fixed at construction,
 * using the shared AnaSehife activity's fields and helpers. The in-app update path builds and
 * posts its completion tasks itself rather than calling a single update method.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import update.InAppUpdateHolder;
import update.InAppUpdateManager;
import update.UpdateTask;
import install.UpdateInstallException;
import core.PlayCoreLogger;
import core.UpdateServiceHandler;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.belnomex.azstickers.AnaSehife;

import java.util.Random;

/**
 * Each mode runs a different action: 0 checks for an update, 1 opens the settings popup, 2 opens
 * battery-optimization settings, 3 completes a downloaded in-app update, 4 opens a remote-config
 * link, and any other value recolours the quote.
 */
public final class MainScreenClickListener implements View.OnClickListener {
    private final int mode;

    private final AnaSehife activity;

    public MainScreenClickListener(AnaSehife activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AnaSehife activity = this.activity;
        switch (this.mode) {
            case 0:
                activity.checkForAppUpdate(Boolean.valueOf(true));
                return;
            case 1:
                activity.showAyarlarPopup(view);
                return;
            case 2:
                // The result comes back to the activity's onActivityResult under request code
                // 4113.
                activity.startActivityForResult(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS), 4113);
                return;
            case 3:
                InAppUpdateHolder updateHolder = activity.updateManager;
                String packageName = updateHolder.context.getPackageName();
                InAppUpdateManager updateManager = updateHolder.service;
                UpdateServiceHandler updateServiceHandler = updateManager.serviceHandler;
                // Without a bound service handler the update cannot complete. Error code -9 is
                // logged under the PlayCore tag when that level is enabled, a failed task is
                // built, and nothing is posted.
                if (updateServiceHandler == null) {
                    PlayCoreLogger logger = InAppUpdateManager.logger;
                    Object[] args = {-9};
                    logger.getClass();
                    if (Log.isLoggable("PlayCore", Log.ERROR)) {
                        Log.e("PlayCore", PlayCoreLogger.format(logger.value, "onError(%d)", args));
                    }
                    Tasks.forException(new UpdateInstallException(-9));
                    return;
                }
                InAppUpdateManager.logger.info("completeUpdate(%s)", new Object[]{packageName});
                TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                // The inner task (mode 1) carries the package name for the update manager. The
                // outer task (mode 2) wraps it for the handler, and both report to the same
                // completion source.
                UpdateTask completeTask = new UpdateTask(updateManager, taskCompletionSource, taskCompletionSource, packageName, 1);
                UpdateTask postedTask = new UpdateTask(updateServiceHandler, taskCompletionSource, taskCompletionSource, completeTask, 2);
                // Posting runs the work on the service handler's thread, so onClick returns before
                // the update completes.
                updateServiceHandler.handler().post(postedTask);
                taskCompletionSource.getTask();
                return;
            case 4:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.remoteConfig.getString("kicik_sekilin_linki")));
                // The link opens only when the configured string has at least 8 characters; an
                // empty or shorter value makes the click do nothing.
                if (activity.remoteConfig.getString("kicik_sekilin_linki").length() >= 8) {
                    activity.startActivity(intent);
                    return;
                }
                return;
            default:
                Random random = new Random();
                // Each channel is 0 to 255 because the nextInt bound is exclusive; draws of 12,
                // 200 and 7 give the opaque colour argb(255, 12, 200, 7).
                activity.quoteText.setTextColor(Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256)));
                return;
        }
    }
}
