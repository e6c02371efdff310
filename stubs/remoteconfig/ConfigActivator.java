// Stand-in for the activate() step inside Firebase Remote Config's fetchAndActivate (renamed internal name kept).
package remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

public final class ConfigActivator implements SuccessContinuation<Object, Boolean> {
    private final RemoteConfigManager manager;

    public ConfigActivator(RemoteConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public Task<Boolean> then(Object fetched) {
        return manager.activate();
    }
}
