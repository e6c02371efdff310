/*
 * Intro screen that restores the saved language and night-mode choice, then shows the logo with
 * two looping Lottie animations. The language comes once, in onCreate, from the "diller"
 * preferences. The night mode comes from the shared AppState.prefs store, which is opened here if
 * it is still null. On each resume the screen reapplies both values and posts a LaunchHomeRunnable
 * with a fixed delay. Each pause removes that runnable, so it runs only if the screen stays in
 * front for the full delay.
 */
package com.belnomex.azstickers;

import appstate.AppState;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Locale;

import app.listeners.LaunchHomeRunnable;

public class GirisActivity extends AppCompatActivity {
    /**
     * Created while the activity is built on the main thread, so it posts to the main looper;
     * onPause clears it by passing a null token.
     */
    public final Handler handler = new Handler();
    public String language;
    public ImageView logoImage;

    public LottieAnimationView logoAnimation;
    public LottieAnimationView flagAnimation;

    /**
     * Read from "night_mode": 2 selects dark mode, and any other value, including the default 1,
     * selects light mode.
     */
    public int nightMode;

    /**
     * Sets both the JVM default locale and the base context's resources, so strings loaded later
     * use it. For example, "az" becomes new Locale("az"). Reading the system locale needs
     * getLocales, which is API 24 or later.
     */
    public final void applyLanguage(String language) {
        // An empty saved value is the device language, the system's own locale.
        Locale locale = !language.isEmpty() ? new Locale(language) : Resources.getSystem().getConfiguration().getLocales().get(0);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences prefs = getSharedPreferences("diller", MODE_PRIVATE);
        // The default "" is stored nowhere; it only makes applyLanguage fall back to the device
        // language.
        language = prefs.getString("diller", "");
        applyLanguage(language);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_giris);

        getSupportActionBar().hide();
        Context context = getApplicationContext();

        // Opened lazily, so whichever screen runs first creates the shared store; once it is set,
        // it is reused as it is.
        if (AppState.prefs == null) {
            AppState.prefs = context.getApplicationContext().getSharedPreferences("stat_data", MODE_PRIVATE);
        }
        nightMode = AppState.prefs.getInt("night_mode", 1);

        logoImage = findViewById(R.id.logo_image);
        // Dark mode also dims the logo to 80% opacity; light mode restores it fully.
        if (nightMode == 2) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            logoImage.setAlpha(0.8F);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            logoImage.setAlpha(1.0F);
        }

        logoAnimation = findViewById(R.id.logo_animation);
        flagAnimation = findViewById(R.id.flag_animation);

        if (logoAnimation != null) {
            logoAnimation.setAnimation("stars.json");
            logoAnimation.setVisibility(View.VISIBLE);
            logoAnimation.loop(true);
            logoAnimation.playAnimation();
        }

        if (flagAnimation != null) {
            flagAnimation.setAnimation("aze_flag.json");
            flagAnimation.setVisibility(View.VISIBLE);
            flagAnimation.loop(true);
            flagAnimation.playAnimation();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The language and mode are reapplied from the fields read in onCreate, not re-read, so a
        // preference changed while this screen was paused is not picked up here.
        applyLanguage(language);
        if (nightMode == 2) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        // Opens the next screen after 3666 ms (about 3.7 s), each time the intro comes to the front.
        handler.postDelayed(new LaunchHomeRunnable(this, 1), 3666);
    }

    @Override
    public final void onPause() {
        // A hand-over still pending when the intro leaves the front is dropped.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }
}
