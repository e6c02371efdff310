/*
 * Click handler for a HazirMesajlar screen that opens one of nine activity types, chosen by an
 * index fixed at construction. On each click it may first show the host's interstitial ad, then it
 * starts the chosen activity with an Intent built from the host. The ad check and the navigation
 * are the same in every branch; only the target class differs.
 */
package app.ads;

import android.content.Intent;
import android.view.View;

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

public final class NavigateClickListener implements View.OnClickListener {
    public final int activityIndex;
    public final HazirMesajlar host;

    /**
     * Java unboxes this Boolean in every branch's check, so it must be non-null. Null would throw
     * NullPointerException on the first click.
     */
    public final Boolean adDisabled;

    public NavigateClickListener(HazirMesajlar host, Boolean adDisabled, int activityIndex) {
        this.activityIndex = activityIndex;
        this.host = host;
        this.adDisabled = adDisabled;
    }

    @Override
    public final void onClick(View v) {
        // Indices 0 to 7 pick fixed targets. Every other value, including negative ones, falls to
        // the default branch.
        switch (activityIndex) {
            case 0:
                // isReady is only asked when ads are not disabled. If the ad is not ready, no ad
                // is shown and nothing waits for it.
                if (!adDisabled && host.interstitialAd.isReady()) {
                    host.interstitialAd.showAd();
                }
                // The activity is started whether or not an ad was shown. Showing the ad first
                // puts it ahead of the new activity start.
                host.startActivity(new Intent(host, Ramazan.class));
                break;
            case 1:
                if (!adDisabled && host.interstitialAd.isReady()) {
                    host.interstitialAd.showAd();
                }
                host.startActivity(new Intent(host, QurbanMes.class));
                break;
            case 2:
                if (!adDisabled && host.interstitialAd.isReady()) {
                    host.interstitialAd.showAd();
                }
                host.startActivity(new Intent(host, NovruzMes.class));
                break;
            case 3:
                if (!adDisabled && host.interstitialAd.isReady()) {
                    host.interstitialAd.showAd();
                }
                host.startActivity(new Intent(host, Cersenbeler.class));
                break;
            case 4:
                if (!adDisabled && host.interstitialAd.isReady()) {
                    host.interstitialAd.showAd();
                }
                host.startActivity(new Intent(host, QadinlarBayrami.class));
                break;
            case 5:
                if (!adDisabled && host.interstitialAd.isReady()) {
                    host.interstitialAd.showAd();
                }
                host.startActivity(new Intent(host, AdGunuMes.class));
                break;
            case 6:
                if (!adDisabled && host.interstitialAd.isReady()) {
                    host.interstitialAd.showAd();
                }
                host.startActivity(new Intent(host, YeniIlMes.class));
                break;
            case 7:
                if (!adDisabled && host.interstitialAd.isReady()) {
                    host.interstitialAd.showAd();
                }
                host.startActivity(new Intent(host, SevgiMes.class));
                break;
            // Index 8, 9 or -3 all open Doqquz_On_May.
            default:
                if (!adDisabled && host.interstitialAd.isReady()) {
                    host.interstitialAd.showAd();
                }
                host.startActivity(new Intent(host, Doqquz_On_May.class));
                break;
        }
    }
}
