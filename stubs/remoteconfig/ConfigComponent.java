// Stand-in for Firebase Remote Config's RemoteConfigComponent (renamed internal name kept): holds the default
// namespace's remote config.
package remoteconfig;

import android.content.Context;

public final class ConfigComponent {
    private final Context context;
    private RemoteConfigManager defaultConfig;

    public ConfigComponent(Context context) {
        this.context = context;
    }

    public synchronized RemoteConfigManager defaultConfig() {
        if (defaultConfig == null) {
            defaultConfig = new RemoteConfigManager(context);
        }
        return defaultConfig;
    }
}
