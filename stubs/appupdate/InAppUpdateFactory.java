// Stand-in for Play Core's AppUpdateManagerFactory: an update manager with no update service (no Play Store).
package appupdate;

import android.content.Context;

import update.InAppUpdateHolder;
import update.InAppUpdateManager;

public final class InAppUpdateFactory {
    private InAppUpdateFactory() {
    }

    public static InAppUpdateHolder create(Context context) {
        return new InAppUpdateHolder(context.getApplicationContext(), new InAppUpdateManager(null));
    }
}
