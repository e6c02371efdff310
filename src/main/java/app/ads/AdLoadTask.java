/*
 * Loads the interstitial ad of one of ten activity types, chosen by an index, when run as a task.
 * The constructor only stores the activity and index; all work happens in run, which casts the
 * activity to the type the index names and calls loadAd on that type's interstitialAd field.
 */
package app.ads;

import androidx.appcompat.app.AppCompatActivity;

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

public final class AdLoadTask implements Runnable {
    /**
     * Chooses which activity type run casts to. 0 to 8 each name one type, and any other value,
     * negative or 9 and up, selects the default branch.
     */
    public final int adIndex;

    public final AppCompatActivity activity;

    public AdLoadTask(AppCompatActivity activity, int adIndex) {
        this.adIndex = adIndex;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Each branch needs the stored activity to be an instance of the type its index names.
        // Otherwise the cast throws ClassCastException, for example index 4 with an activity that
        // is not a NovruzMes.
        switch (adIndex){
            case 0:
                AdGunuMes adGunuMes = (AdGunuMes) activity;
                adGunuMes.interstitialAd.loadAd();
                break;
            case 1:
                Cersenbeler cersenbeler = (Cersenbeler) activity;
                cersenbeler.interstitialAd.loadAd();
                break;
            case 2:
                Doqquz_On_May doqquzOnMay = (Doqquz_On_May) activity;
                doqquzOnMay.interstitialAd.loadAd();
                break;
            case 3:
                HazirMesajlar hazirMesajlar = (HazirMesajlar) activity;
                hazirMesajlar.interstitialAd.loadAd();
                break;
            case 4:
                NovruzMes novruzMes = (NovruzMes) activity;
                novruzMes.interstitialAd.loadAd();
                break;
            case 5:
                QadinlarBayrami qadinlarBayrami = (QadinlarBayrami) activity;
                qadinlarBayrami.interstitialAd.loadAd();
                break;
            case 6:
                QurbanMes qurbanMes = (QurbanMes) activity;
                qurbanMes.interstitialAd.loadAd();
                break;
            case 7:
                Ramazan ramazan = (Ramazan) activity;
                ramazan.interstitialAd.loadAd();
                break;
            case 8:
                SevgiMes sevgiMes = (SevgiMes) activity;
                sevgiMes.interstitialAd.loadAd();
                break;
            // Reached for every index outside 0 to 8, so 9, 42 and -1 all load the ad of a
            // YeniIlMes.
            default:
                YeniIlMes yeniIlMes = (YeniIlMes) activity;
                yeniIlMes.interstitialAd.loadAd();
                break;
        }
    }
}
