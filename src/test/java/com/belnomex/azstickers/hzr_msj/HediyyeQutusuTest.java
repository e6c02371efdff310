/*
 * Tests the HediyyeQutusu screen: its title comes from R.string.hediyyequtusu, the home item
 * finishes it, and its banner exists only while "reklamsiz_versiya_idsi" is false.
 */
package com.belnomex.azstickers.hzr_msj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.belnomex.azstickers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/** The gift box: title, home, and its banner with and without the ad-free purchase. */
@RunWith(RobolectricTestRunner.class)
public class HediyyeQutusuTest {

    private static HediyyeQutusu open(boolean adFree) {
        RuntimeEnvironment.getApplication().getSharedPreferences("myPref", 0).edit()
                .putBoolean("reklamsiz_versiya_idsi", adFree).commit();
        return Robolectric.buildActivity(HediyyeQutusu.class).setup().get();
    }

    @Test
    public void opensWithTitleAndHomeGoesBack() {
        HediyyeQutusu box = open(false);
        assertEquals(box.getString(R.string.hediyyequtusu), box.getTitle().toString());
        // A fake item with the home id is passed straight to onOptionsItemSelected.
        box.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(box.isFinishing());
    }

    @Test
    public void bannerUnlessAdFree() {
        HediyyeQutusu box = open(false);
        LinearLayout ads = box.findViewById(R.id.adscontainer);
        assertTrue(ads.getChildAt(0) instanceof MaxAdView);
        // The activity serves as its own ad listener; calling onAdDisplayed by hand, with no ad,
        // must leave the container visible.
        box.onAdDisplayed(null);
        assertEquals(View.VISIBLE, ads.getVisibility());

        // With the preference true, no banner is added and the container is gone.
        ads = open(true).findViewById(R.id.adscontainer);
        assertEquals(View.GONE, ads.getVisibility());
        assertEquals(0, ads.getChildCount());
    }
}
