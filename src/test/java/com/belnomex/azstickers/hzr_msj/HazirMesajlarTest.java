/*
 * Tests the HazirMesajlar category list. Each tile must start its screen, the back button must
 * finish the list, and the banner must appear unless the "reklamsiz_versiya_idsi" preference is
 * true; in that case the tiles still open their screens. open() writes the preference before
 * building the activity, so the activity sees it from creation on.
 */
package com.belnomex.azstickers.hzr_msj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.belnomex.azstickers.R;
import com.belnomex.azstickers.hzr_msj.activity.AdGunuMes;
import com.belnomex.azstickers.hzr_msj.activity.Cersenbeler;
import com.belnomex.azstickers.hzr_msj.activity.Doqquz_On_May;
import com.belnomex.azstickers.hzr_msj.activity.HazirMesajlar;
import com.belnomex.azstickers.hzr_msj.activity.NovruzMes;
import com.belnomex.azstickers.hzr_msj.activity.QadinlarBayrami;
import com.belnomex.azstickers.hzr_msj.activity.QurbanMes;
import com.belnomex.azstickers.hzr_msj.activity.Ramazan;
import com.belnomex.azstickers.hzr_msj.activity.SevgiMes;
import com.belnomex.azstickers.hzr_msj.activity.YeniIlMes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The category list: tiles, back, and its ads with and without the ad-free purchase. */
@RunWith(RobolectricTestRunner.class)
public class HazirMesajlarTest {

    /**
     * Each row pairs a tile's view id with the activity class it must start. The pairing is taken
     * exactly as listed, not from the id names.
     */
    private static final Object[][] TILES = {
            {R.id.duamesajlari, Ramazan.class},
            {R.id.qarisiqmesajlar, QurbanMes.class},
            {R.id.komandamesajlari, NovruzMes.class},
            {R.id.vedamesajlari, Cersenbeler.class},
            {R.id.sevgimesajlari, QadinlarBayrami.class},
            {R.id.sekhebersizayrilan, AdGunuMes.class},
            {R.id.hepsi, YeniIlMes.class},
            {R.id.tebrikimesajlari, SevgiMes.class},
            {R.id.xahishedduaetme, Doqquz_On_May.class},
    };

    private static HazirMesajlar open(boolean adFree) {
        // Mode 0 is MODE_PRIVATE. commit() writes synchronously, so the value is in place before
        // setup() creates the activity.
        RuntimeEnvironment.getApplication().getSharedPreferences("myPref", 0).edit()
                .putBoolean("reklamsiz_versiya_idsi", adFree).commit();
        return Robolectric.buildActivity(HazirMesajlar.class).setup().get();
    }

    private static String nextStarted(Activity activity) {
        // Consumes the oldest recorded start and returns its target class name; if nothing was
        // started, getComponent is called on null and throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachTileOpensItsScreen() {
        HazirMesajlar list = open(false);
        // Each start is consumed before the next click, so every check sees only its own tile's
        // start.
        for (Object[] tile : TILES) {
            list.findViewById((Integer) tile[0]).performClick();
            assertEquals(((Class<?>) tile[1]).getName(), nextStarted(list));
        }
    }

    @Test
    public void backClosesTheList() {
        HazirMesajlar list = open(false);
        list.findViewById(R.id.backButton).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void bannerUnlessAdFree() {
        // The preference is written false here, so the container is visible with a MaxAdView as
        // its first child.
        LinearLayout ads = open(false).findViewById(R.id.adContainer);
        assertEquals(View.VISIBLE, ads.getVisibility());
        assertTrue(ads.getChildAt(0) instanceof MaxAdView);

        HazirMesajlar adFree = open(true);
        ads = adFree.findViewById(R.id.adContainer);
        // When the preference is true, the container is hidden and left empty.
        assertEquals(View.GONE, ads.getVisibility());
        assertEquals(0, ads.getChildCount());
        // No interstitial exists when ad-free; the tile still opens its screen.
        adFree.findViewById(R.id.hepsi).performClick();
        assertEquals(YeniIlMes.class.getName(), nextStarted(adFree));
    }
}
