// Stand-in for Firebase Remote Config's ConfigContainer.Builder (renamed internal name kept).
package config;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigSnapshotBuilder {
    public JSONObject configs = new JSONObject();

    public ConfigSnapshot build() throws JSONException {
        return new ConfigSnapshot(new JSONObject(configs.toString()));
    }
}
