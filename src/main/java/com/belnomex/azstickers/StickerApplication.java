/*
 * Initializes Fresco, OneSignal and Audience Network once when the process starts, before any
 * activity or provider uses them.
 */
package com.belnomex.azstickers;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.onesignal.OneSignal;

public class StickerApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        // Fresco setup
        Fresco.initialize(this);
        // OneSignal log levels and initialization
        OneSignal.logCatLevel = 7;
        OneSignal.visualLogLevel = 1;
        OneSignal.initWithContext(getApplicationContext());
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        AudienceNetworkAds.initialize(getApplicationContext());
    }
}
