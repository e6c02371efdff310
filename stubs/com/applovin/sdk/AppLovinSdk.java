// Stand-in for AppLovin's AppLovinSdk: keeps the mediation provider; initialisation reports at once, offline.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {
    private static AppLovinSdk instance;
    private String mediationProvider;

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
        mediationProvider = provider;
    }


    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        if (listener != null) {
            listener.onSdkInitialized(new AppLovinSdkConfiguration() { });
        }
    }
}
