package com.belnomex.azstickers;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.onesignal.b1_2;

public class StickerApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        // Fresco setup
        Fresco.initialize(this);
        // OneSignal log levels and initialization
        b1_2.f0 = 7;
        b1_2.e0_3 = 1;
        b1_2.x(getApplicationContext());
        b1_2.K("YOUR_ONESIGNAL_APP_ID");
        AudienceNetworkAds.initialize(getApplicationContext());
    }
}
