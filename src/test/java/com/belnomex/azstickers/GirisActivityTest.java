/*
 * Tests GirisActivity, the intro screen. It plays two Lottie animations, applies the night mode
 * and language saved in shared preferences, and after a delay starts AnaSehife exactly once. Time
 * is driven through the paused main looper. handOver() and started() act like the system bringing
 * the main screen to the front, and count the intents queued on the application shadow. This lets
 * the settings popup in AnaSehife (night buttons, language radio group) be tested across the round
 * trip through the intro. clearAppStatics() resets process-wide state that a fresh Robolectric
 * application does not reset.
 */
package com.belnomex.azstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GirisActivityTest {

    @Before
    public void setUp() {
        // Static fields live on between tests in the same JVM, so they are reset before each one.
        clearAppStatics();
    }

    /** The app's static state as a new process has it; each test has a fresh application. */
    static void clearAppStatics() {
        // AppState keeps the first prefs object it opens.
        AppState.prefs = null;
        // The default night mode is process-wide. Without this reset, the night test would leave
        // MODE_NIGHT_YES behind and break the MODE_NIGHT_NO assertion in the first test.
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
        // With nothing saved, the intro forces day mode and keeps the logo fully opaque. The night
        // test expects 0.8 instead.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(1.0f, activity.logoImage.getAlpha(), 0f);

        // Nothing is started after three seconds, so the hand-over delay is longer than 3 s. The
        // helper then lets ten more seconds pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertMainScreenOpensOnce(activity);
    }

    /**
     * Ten seconds runs every pending delayed callback. The second getNextStartedActivity returning
     * null shows that no second copy of the main screen was started.
     */
    private static void assertMainScreenOpensOnce(GirisActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnaSehife.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void savedNightModeAndLanguageAreApplied() {
        Context app = RuntimeEnvironment.getApplication();
        // The value 2 under night_mode in stat_data is read as MODE_NIGHT_YES, which is also 2 in
        // AppCompatDelegate. The logo is then dimmed to 0.8.
        app.getSharedPreferences("stat_data", Context.MODE_PRIVATE).edit().putInt("night_mode", 2).commit();
        // The language code stored under diller in the diller prefs file becomes the default
        // Locale before the intro is shown.
        app.getSharedPreferences("diller", Context.MODE_PRIVATE).edit().putString("diller", "en").commit();
        GirisActivity activity = start();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(0.8f, activity.logoImage.getAlpha(), 0f);
        assertEquals("en", Locale.getDefault().getLanguage());
        // Switching to night recreates the screen; only the live one hands over.
        assertMainScreenOpensOnce(activity);
    }

    @Test
    public void deviceLanguageReadBackFromDiskIsTheDevices() {
        // A value read back after a restart is another "" than the literal the app compares with.
        RuntimeEnvironment.getApplication().getSharedPreferences("diller", Context.MODE_PRIVATE).edit()
                .putString("diller", new String("")).commit();
        // A blank stored language must be treated as the device language, so the Locale stays at
        // the test device's az.
        start();
        assertEquals("az", Locale.getDefault().getLanguage());
    }

    /** Lets the intro hand over, then opens the main screen in front of it as the system does. */
    private static ActivityController<AnaSehife> handOver(ActivityController<GirisActivity> intro) {
        // Four seconds covers the hand-over delay, and LaunchTest waits the same time. started()
        // drains the queue, so later counts start from zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, started(AnaSehife.class));
        // The intro is paused and stopped before the main screen is set up, as on a device where
        // the intro goes to the background.
        intro.pause().stop();
        return Robolectric.buildActivity(AnaSehife.class).setup();
    }

    /** How many screens of this class were opened since the last call, the others dropped. */
    private static int started(Class<?> screen) {
        int count = 0;
        // Reads the application shadow rather than one activity's shadow, so intents started by
        // any screen are counted. Intents without a component count as zero, and every queued
        // intent is consumed.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            count += next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName()) ? 1 : 0;
        }
        return count;
    }

    private static View openSettings(AnaSehife main) {
        // A click on aboutLayout shows a PopupWindow. Its content view is taken from the latest
        // popup the application shadow recorded.
        main.aboutLayout.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static String label(View parent, int id) {
        // Each labelled row is a ViewGroup whose first child is the TextView holding its text.
        return ((TextView) ((ViewGroup) parent.findViewById(id)).getChildAt(0)).getText().toString();
    }

    @Test
    public void nightSwitchesOpenNothingAndEveryReturnHandsOverOnce() {
        ActivityController<GirisActivity> intro = Robolectric.buildActivity(GirisActivity.class).setup();
        ActivityController<AnaSehife> main = handOver(intro);
        // Night, day, then night again. Each switch may recreate screens, so the loop waits ten
        // seconds after each one to let any delayed hand-over fire.
        for (int button : new int[] {R.id.gecebtn, R.id.gunduzbtn, R.id.gecebtn}) {
            openSettings(main.get()).findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
        // Switching mode inside the main screen must never start AnaSehife again.
        assertEquals(0, started(AnaSehife.class));

        // Double back leaves; the launcher brings the intro back to the front.
        main.get().onBackPressed();
        // isFinishing is checked only after the second press.
        main.get().onBackPressed();
        assertTrue(main.get().isFinishing());
        // restart() and resume() replay the intro's return to the front. Its hand-over must run
        // again, exactly once.
        intro.restart().resume();
        assertMainScreenOpensOnce(intro.get());
    }

    @Test
    public void chosenLanguageReadsOnTheNextScreensAndDeviceLanguageComesBack() {
        ActivityController<AnaSehife> main = handOver(Robolectric.buildActivity(GirisActivity.class).setup());
        // The test device reads Azerbaijani (robolectric.properties).
        assertEquals("Stikerlər", label(main.get().getWindow().getDecorView(), R.id.massiv));
        // Each row holds the radio id to check, the expected massiv label after the restart, and
        // the expected gecebtn label in the popup. The last row, device, must bring back the
        // Azerbaijani texts.
        Object[][] choices = {{R.id.en, "Stickers", "Night mode"}, {R.id.ru, "Стикеры", "Ночной режим"},
                {R.id.tr, "Çıkartmalar", "Gece modu"}, {R.id.device, "Stikerlər", "Gecə rejimi"}};
        for (Object[] choice : choices) {
            View popup = openSettings(main.get());
            ((RadioGroup) popup.findViewById(R.id.rg1)).check((Integer) choice[0]);
            // dileninteg applies the choice by starting GirisActivity exactly once. The intro then
            // sets the language before handing over to a new main screen.
            popup.findViewById(R.id.dileninteg).performClick();
            assertEquals(1, started(GirisActivity.class));
            main = handOver(Robolectric.buildActivity(GirisActivity.class).setup());
            assertEquals(choice[1], label(main.get().getWindow().getDecorView(), R.id.massiv));
            assertEquals(choice[2], label(openSettings(main.get()), R.id.gecebtn));
        }
        // After the device choice, the process-wide Locale is back to the test device's language.
        assertEquals("az", Locale.getDefault().getLanguage());
    }
}
