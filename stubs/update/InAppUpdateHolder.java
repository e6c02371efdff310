// Stand-in for Play Core's AppUpdateManager (renamed internal name kept): the context, the update service and
// the registered install-state listeners.
package update;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateInfo;

import java.util.HashSet;
import java.util.Set;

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
        return service.serviceHandler != null;
    }

    public static final class Listeners {
        private final Set<Object> registered = new HashSet<>();

        public synchronized void register(Object listener) {
            registered.add(listener);
        }

        public synchronized void unregister(Object listener) {
            registered.remove(listener);
        }
    }
}
