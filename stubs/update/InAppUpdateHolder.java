// Stand-in for Play Core's AppUpdateManager (renamed internal name kept): the context and the update service.
// Without a store no install state is ever reported, so install-state listeners are not kept.
package update;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateInfo;

public final class InAppUpdateHolder {
    public final android.content.Context context;
    public final InAppUpdateManager service;
    public final Listeners listeners = new Listeners();

    public InAppUpdateHolder(android.content.Context context, InAppUpdateManager service) {
        this.context = context;
        this.service = service;
    }

    /** Starts the store's update screen; without a store there is none to start. */
    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int updateType, Activity activity, int requestCode) {
        // Gives true whenever a handler is set yet launches nothing; Play Core gives false when
        // the update isn't allowed.
        return service.serviceHandler != null;
    }

    public static final class Listeners {
        public void register(Object listener) {
        }

        public void unregister(Object listener) {
        }
    }
}
