// Stand-in for OneSignal's OneSignal class (renamed members kept: f0/e0_3 log levels, x = initWithContext,
// K = setAppId). There is no push service here: it only logs the set-up.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public final class b1_2 {
    public static int f0;
    public static int e0_3;

    private b1_2() {
    }

    public static void x(Context context) {
        log("initWithContext");
    }

    public static void K(String id) {
        log("setAppId(" + id + ")");
    }

    private static void log(String message) {
        if (f0 >= 6) {
            Log.v("OneSignal", message);
        }
    }
}
