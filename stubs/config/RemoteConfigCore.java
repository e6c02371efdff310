// Stand-in for Firebase Remote Config's ConfigFetchHandler (renamed internal name kept): settings, headers,
// the fetched config and the executor fetches run on. There is no server, so nothing is ever fetched.
package config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import remoteconfig.RemoteConfigManager;

public final class RemoteConfigCore {
    public static final long DEFAULT_FETCH_INTERVAL = 43200L;

    public final ConfigMetadataClient metadata;
    public final Map<String, String> customHeaders = new HashMap<>();
    public final RemoteConfigManager.ConfigCache fetchedCache = new RemoteConfigManager.ConfigCache();
    public final Executor executor;

    public RemoteConfigCore(ConfigMetadataClient metadata, Executor executor) {
        this.metadata = metadata;
        this.executor = executor;
    }
}
