package com.belnomex.azstickers;

import B0.f_2;

import P1.c_2;
import P1.d_2;

import Y1.a_2;

import android.app.Application;
import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.nativecode.NativeCodeInitializer;
import com.onesignal.b1_2;

import java.lang.reflect.InvocationTargetException;

import o1.b_2;

import w2.E_2;

public class StickerApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        // Fresco setup
        a_2.z();
        // The flag is set on the first pass only. A repeated start just logs the warning at level
        // 5 and continues with the remaining setup.
        if (b_2.b) {
            if (e1.a_2.a.a(5)) {
                e1.b_2.b(5, b_2.class.getSimpleName(),
                        "Fresco has already been initialized! `Fresco.initialize(...)` should only be called 1 single time to avoid memory leaks!");
            }
        } else {
            b_2.b = true;
        }
        E_2.d = true;
        if (!a2.a_2.o()) {
            a_2.z();
            // Initialize native code through reflection, falling back when that fails
            try {
                // init is looked up by reflection and called statically with this context. If it
                // is missing, inaccessible or throws, a Y0.b_2 instance is passed to a2.a_2.m
                // instead.
                NativeCodeInitializer.class.getMethod("init", Context.class).invoke(null, this);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                a2.a_2.m(new Y0.b_2());
            } finally {
                a_2.z();
            }
        }
        Context applicationContext = getApplicationContext();
        // The builder is created and handed to d_2.h while holding the d_2 class lock.
        synchronized (d_2.class) {
            a_2.z();
            f_2 configBuilder = new f_2(applicationContext, 12);
            d_2.h(new c_2(configBuilder));
            a_2.z();
        }
        a_2.z();
        // One instance is assigned to both static fields, so they share it.
        SimpleDraweeView.h = b_2.a_4 = new d1.f_2(applicationContext);
        a_2.z();
        a_2.z();
        // OneSignal log levels and initialization
        b1_2.f0 = 7;
        b1_2.e0_3 = 1;
        b1_2.x(getApplicationContext());
        b1_2.K("YOUR_ONESIGNAL_APP_ID");
        AudienceNetworkAds.initialize(getApplicationContext());
    }
}
