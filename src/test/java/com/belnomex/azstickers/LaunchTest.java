/*
 * Runs an end-to-end start. It checks that the application is a StickerApplication and that the
 * manifest's launcher intent targets GirisActivity. After four seconds of main-looper time the
 * intro must start AnaSehife, which is then built from that same intent and shows its massiv view.
 */
package com.belnomex.azstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void setUp() {
        // Resets the shared statics so that cached prefs and the night mode left by other test
        // classes do not change the intro.
        GirisActivityTest.clearAppStatics();
    }

    @Test
    public void launcherIntentReachesTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof StickerApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(GirisActivity.class.getName(), launch.getComponent().getClassName());

        // Builds the intro with the real launcher intent, so it sees what the launcher would send.
        GirisActivity intro = Robolectric.buildActivity(GirisActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(AnaSehife.class.getName(), next.getComponent().getClassName());

        // Building from next passes any extras the intro added on to the main screen.
        AnaSehife main = Robolectric.buildActivity(AnaSehife.class, next).setup().get();
        assertNotNull(main.findViewById(R.id.massiv));
    }
}
