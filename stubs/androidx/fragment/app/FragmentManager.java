// Stand-in for AndroidX Fragment's FragmentManager: the activity that DialogFragments are shown in.
package androidx.fragment.app;

import android.app.Activity;

/**
 * Holds no fragments, unlike AndroidX's FragmentManager.
 */
public class FragmentManager {
    final Activity activity;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }
}
