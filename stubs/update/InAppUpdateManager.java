// Stand-in for Play Core's in-app update service wrapper (renamed internal name kept). There is no Play Store
// here, so it has no service to talk to: serviceHandler stays null and every request fails with -9.
package update;

import core.PlayCoreLogger;
import core.UpdateServiceHandler;

public final class InAppUpdateManager {
    public static final PlayCoreLogger logger = new PlayCoreLogger("AppUpdateService");
    public final UpdateServiceHandler serviceHandler;

    public InAppUpdateManager(UpdateServiceHandler serviceHandler) {
        this.serviceHandler = serviceHandler;
    }
}
