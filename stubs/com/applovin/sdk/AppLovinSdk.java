// Stand-in for AppLovin's AppLovinSdk: no ad network here; initialisation reports at once, offline.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {
    private static AppLovinSdk instance;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void setMediationProvider(String provider) {
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        if (listener != null) {
            // Called at once on the caller's thread with an empty configuration; AppLovin calls
            // back after it has initialised.
            listener.onSdkInitialized(new AppLovinSdkConfiguration() { });
        }
    }
}
