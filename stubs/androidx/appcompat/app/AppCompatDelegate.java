// Stand-in for AndroidX AppCompat's AppCompatDelegate: the app-wide night mode. Setting it switches every
// AppCompatActivity of the app to night or day (their uiMode is overridden and those showing the other
// mode are recreated).
package androidx.appcompat.app;

import android.app.Activity;
import android.content.res.Configuration;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class AppCompatDelegate {
    public static final int MODE_NIGHT_FOLLOW_SYSTEM = -1;
    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;

    private static int defaultNightMode = MODE_NIGHT_FOLLOW_SYSTEM;
    private static final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static int getDefaultNightMode() {
        return defaultNightMode;
    }

    public static void setDefaultNightMode(int mode) {
        if (defaultNightMode == mode) {
            return;
        }
        defaultNightMode = mode;
        int night = nightBits();
        // Switching back to follow-system recreates nothing here, though AppCompat reapplies the
        // system mode to the open activities.
        for (WeakReference<Activity> reference : new ArrayList<>(activities)) {
            Activity activity = reference.get();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && night != -1
                    && (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != night) {
                activity.recreate();
            }
        }
    }

    /** The uiMode night bits the current mode asks for, or -1 to follow the system. */
    static int nightBits() {
        switch (defaultNightMode) {
            case MODE_NIGHT_YES:
                return Configuration.UI_MODE_NIGHT_YES;
            case MODE_NIGHT_NO:
                return Configuration.UI_MODE_NIGHT_NO;
            // AppCompat's other modes, such as MODE_NIGHT_AUTO_BATTERY, count as follow-system in
            // this stub.
            default:
                return -1;
        }
    }

    static void track(Activity activity) {
        // Activities of an earlier application instance (an earlier Robolectric test) are gone.
        activities.removeIf(reference -> reference.get() == null || reference.get().getApplication() != activity.getApplication());
        activities.add(new WeakReference<>(activity));
    }

    static void untrack(Activity activity) {
        activities.removeIf(reference -> reference.get() == null || reference.get() == activity);
    }
}
