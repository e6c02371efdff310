// Stand-in for Firebase Remote Config's ConfigMetadataClient (renamed internal name kept): the stored settings.
package config;

import android.content.SharedPreferences;

public final class DropdownTextWatcher {
    public final SharedPreferences preferences;

    public DropdownTextWatcher(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
