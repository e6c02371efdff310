/*
 * Static holders that set nothing themselves; both stay null until a screen assigns them.
 */
package appstate;

import android.app.Activity;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

/**
 * State shared across screens: the "stat_data" preferences (night mode), opened once by the
 * first screen that needs them, and the activity the New-Year overlay is drawn on.
 */
public final class AppState {
    public static SharedPreferences prefs;
    /**
     * Weak, so this static field does not keep a finished activity alive; get() can return null.
     */
    public static WeakReference<Activity> currentActivity;

    private AppState() {
    }
}
