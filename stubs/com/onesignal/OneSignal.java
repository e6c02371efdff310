// Stand-in for OneSignal's OneSignal class. There is no push service here: it only logs the set-up.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public final class OneSignal {
    public static int logCatLevel;
    public static int visualLogLevel;

    private OneSignal() {
    }

    public static void initWithContext(Context context) {
        log("initWithContext");
    }

    public static void setAppId(String id) {
        log("setAppId(" + id + ")");
    }

    private static void log(String message) {
        if (logCatLevel >= 6) {
            Log.v("OneSignal", message);
        }
    }
}
