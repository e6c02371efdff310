// Stand-in for Firebase Remote Config's ConfigContainer (renamed internal name kept): a set of config values.
package config;

import org.json.JSONObject;

public final class ConfigSnapshot {
    public final JSONObject configs;

    ConfigSnapshot(JSONObject configs) {
        this.configs = configs;
    }

    public static ConfigSnapshotBuilder newBuilder() {
        return new ConfigSnapshotBuilder();
    }
}
