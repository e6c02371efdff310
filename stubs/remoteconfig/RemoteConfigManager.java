// Stand-in for Firebase's FirebaseRemoteConfig (renamed internal name kept). There is no server: values come
// from the activated config when one was fetched, else from the defaults the app set, else "".
package remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import config.ConfigSnapshot;
import config.ConfigMetadataClient;
import config.RemoteConfigCore;
import executors.InlineExecutor;

import java.util.concurrent.Executor;

public final class RemoteConfigManager {
    public final Executor executor = InlineExecutor.INSTANCE;
    public final ConfigCache defaultsStore = new ConfigCache();
    public final ConfigCache activatedStore = new ConfigCache();
    public final RemoteConfigCore fetchHandler;

    public RemoteConfigManager(Context context) {
        fetchHandler = new RemoteConfigCore(
                new ConfigMetadataClient(context.getSharedPreferences("frc_firebase_settings", 0)), executor);
    }

    public String getString(String key) {
        ConfigSnapshot active = activatedStore.snapshot;
        if (active != null && active.configs.has(key)) {
            return active.configs.optString(key);
        }
        ConfigSnapshot defaults = defaultsStore.snapshot;
        if (defaults != null && defaults.configs.has(key)) {
            return defaults.configs.optString(key);
        }
        return "";
    }

    public boolean getBoolean(String key) {
        String value = getString(key);
        // Takes true, 1, yes and on in any case, while Firebase also counts t and y as true.
        return value.equalsIgnoreCase("true") || value.equals("1") || value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("on");
    }

    /** Makes the last fetched config the active one; true when there was a fetched config to activate. */
    public Task<Boolean> activate() {
        ConfigSnapshot fetched = fetchHandler.fetchedCache.snapshot;
        if (fetched == null || fetched == activatedStore.snapshot) {
            return Tasks.forResult(false);
        }
        activatedStore.put(fetched);
        return Tasks.forResult(true);
    }

    /** One stored config (defaults, fetched or activated). */
    public static final class ConfigCache {
        private ConfigSnapshot snapshot;

        public synchronized Task<ConfigSnapshot> put(ConfigSnapshot configs) {
            snapshot = configs;
            return Tasks.forResult(configs);
        }

        public synchronized Task<ConfigSnapshot> get() {
            return Tasks.forResult(snapshot);
        }
    }
}
