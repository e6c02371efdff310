/*
 * Runnable posted after an ad load fails. It casts target to the screen chosen by kind and calls
 * loadAd on that screen's interstitialAd.
 */
package app.ui;

import com.belnomex.azstickers.Kopyalayici;
import com.belnomex.azstickers.MesajYazNew;
import com.belnomex.azstickers.StickerPackInfoActivity;

/**
 * Loads the interstitial ad of the screen picked by kind again after a failed load: 23 is
 * Kopyalayici, 24 MesajYazNew and any other value StickerPackInfoActivity.
 */
public final class LoadRetryTask implements Runnable {
    public final Object target;
    public final int kind;

    public LoadRetryTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 23:
                ((Kopyalayici) this.target).interstitialAd.loadAd();
                return;
            case 24:
                ((MesajYazNew) this.target).interstitialAd.loadAd();
                return;
            // Every unknown kind falls through to here, so target must then be a
            // StickerPackInfoActivity or the cast throws ClassCastException.
            default:
                ((StickerPackInfoActivity) this.target).interstitialAd.loadAd();
                return;
        }
    }
}
