/*
 * Process-wide singleton that follows activity starts and stops to decide whether the app is in
 * the background. While monitoring is on, it sends each change to the state publisher of every ad
 * session and to one optional listener. Callers register it on the Application, turn monitoring on
 * with b(), and turn it off with c(), which also drops the listener. Any activity start counts as
 * foreground. A stop counts as background only if the process is not at foreground importance and
 * no active ad session's root view still has window focus.
 */
package com.iab.omid.library.applovin.b;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Tracks whether the app is in the foreground or the background through the
 * activity lifecycle and passes the state on to the ad sessions.
 */

public class b_2 implements Application.ActivityLifecycleCallbacks {

    public interface a_2 {
        void a(boolean foreground);
    }

    /**
     * The single shared instance; the private constructor prevents others.
     */
    @SuppressLint("StaticFieldLeak")
    private static b_2 a = new b_2();
    // state listener
    private a_2 d;
    // true while the app is in the background
    private boolean c;
    // true while monitoring is running
    private boolean b;

    public static b_2 a() {
        return a;
    }

    /**
     * Only an Application can register the callbacks; any other context is ignored.
     */
    public void a(Context context) {
        if (context instanceof Application) {
            Application application = (Application) context;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    public void a(a_2 listener) {
        this.d = listener;
    }

    /**
     * Nothing happens unless the state actually changes. A changed value is always stored, but
     * sessions and the listener hear of it only while monitoring is on.
     */
    private void a(boolean inBackground) {
        if (this.c != inBackground) {
            this.c = inBackground;
            if (b) {
                e();
            } else {
                return;
            }
        } else {
            return;
        }

        a_2 listener = d;
        if (null != listener) {
            // The listener gets the inverse of the stored flag: true means foreground.
            listener.a(!inBackground);
        }
    }

    private b_2() {
    }

    /**
     * Sends the current foreground state, the inverse of c, to every session that the a_2
     * registry's b() returns.
     */
    private void e() {
        boolean isAppOnForeground = !c;
        for (com.iab.omid.library.applovin.adsession.a_2 adSession : com.iab.omid.library.applovin.b.a_2.a().b()) {
            adSession.getAdSessionStatePublisher().a(isAppOnForeground);
        }
    }

    public void b() {
        // Starting resets the state to foreground and tells the sessions at once; the listener is
        // not called here.
        b = true;
        c = false;
        e();
    }

    /**
     * Stopping clears the state and the listener but leaves the lifecycle callbacks registered.
     */
    public void c() {
        b = false;
        c = false;
        d = null;
    }

    /**
     * getMyMemoryState fills a fresh RunningAppProcessInfo for the calling process; only its
     * importance is read here.
     */
    public ActivityManager.RunningAppProcessInfo d() {
        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(runningAppProcessInfo);

        return runningAppProcessInfo;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Any activity start means foreground; if the state is already foreground, the call
        // changes nothing.
        a(false);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // True when the process has dropped below foreground importance.
        boolean isAppWentToBg = d().importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        boolean isCompletelyInvisible = true;

        // an active session whose view still has window focus keeps the app visible
        for (com.iab.omid.library.applovin.adsession.a_2 adSession : com.iab.omid.library.applovin.b.a_2.a().c()) {
            if (adSession.f()) {
                View rootView = adSession.e();
                if (null != rootView) {
                    if (rootView.hasWindowFocus()) {
                        isCompletelyInvisible = false;
                    }
                }
            }
        }

        // Example: with background importance and no focused session view, this passes true
        // (background); if any active session's view still has focus, it passes false.
        a(isAppWentToBg && isCompletelyInvisible);
    }
}
