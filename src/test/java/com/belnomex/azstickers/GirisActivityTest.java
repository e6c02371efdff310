package com.belnomex.azstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import appstate.AppState;

import com.airbnb.lottie.LottieAnimationView;

import java.time.Duration;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GirisActivityTest {

    @Before
    public void setUp() {
        clearAppStatics();
    }

    /** The app's static state as a new process has it; each test has a fresh application. */
    static void clearAppStatics() {
        // AppState keeps the first prefs object it opens.
        AppState.prefs = null;
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private static GirisActivity start() {
        return Robolectric.buildActivity(GirisActivity.class).setup().get();
    }

    @Test
    public void introPlaysThenOpensMainScreenOnce() {
        GirisActivity activity = start();
        assertTrue(((LottieAnimationView) activity.findViewById(R.id.logo_animation)).isAnimating());
        assertTrue(((LottieAnimationView) activity.findViewById(R.id.flag_animation)).isAnimating());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(1.0f, activity.logoImage.getAlpha(), 0f);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertMainScreenOpensOnce(activity);
    }

    private static void assertMainScreenOpensOnce(GirisActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnaSehife.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void savedNightModeAndLanguageAreApplied() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("stat_data", Context.MODE_PRIVATE).edit().putInt("night_mode", 2).commit();
        app.getSharedPreferences("diller", Context.MODE_PRIVATE).edit().putString("diller", "en").commit();
        GirisActivity activity = start();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(0.8f, activity.logoImage.getAlpha(), 0f);
        assertEquals("en", Locale.getDefault().getLanguage());
        // Switching to night recreates the screen; only the live one hands over.
        assertMainScreenOpensOnce(activity);
    }
}
