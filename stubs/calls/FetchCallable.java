// Stand-in for the Callable inside Firebase Remote Config's setConfigSettingsAsync (renamed internal name
// kept): stores the minimum fetch interval.
package calls;

import java.util.concurrent.Callable;

import remoteconfig.RemoteConfigManager;
import values.LongHolder;

public final class FetchCallable implements Callable<Void> {
    private final RemoteConfigManager manager;
    private final LongHolder settings;

    public FetchCallable(RemoteConfigManager manager, LongHolder settings, int kind) {
        this.manager = manager;
        this.settings = settings;
    }

    @Override
    public Void call() {
        manager.fetchHandler.metadata.preferences.edit()
                .putLong("minimum_fetch_interval_in_seconds", settings.value).commit();
        return null;
    }
}
