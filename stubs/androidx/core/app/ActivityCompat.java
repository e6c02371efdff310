// Stand-in for AndroidX Core's ActivityCompat: the permission request, handed to the framework.
package androidx.core.app;

import android.app.Activity;

public final class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Needs API 23 here; AndroidX's ActivityCompat also serves older platforms.
        activity.requestPermissions(permissions, requestCode);
    }
}
