/*
 * Listens to an interstitial ad held by a sticker adapter and shows it as soon as it finishes
 * loading; every other ad event, errors included, is ignored.
 */
package app.listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public final class InterstitialAdCallback implements InterstitialAdListener
{
    public final StickerAdapter owner;

    public InterstitialAdCallback(final StickerAdapter owner)
    {
        this.owner = owner;
    }

    @Override // com.facebook.ads.InterstitialAdListener
    public final void onAdClicked(final Ad ad)
    {
    }

    @Override // com.facebook.ads.InterstitialAdListener
    public final void onAdLoaded(final Ad ad)
    {
        // Shows the ad through the owner's field, so owner.interstitialAd must be the ad this
        // listener is registered on, and it must be set before loading completes.
        owner.interstitialAd.show();
    }

    @Override // com.facebook.ads.InterstitialAdListener
    public final void onError(final Ad ad, final AdError error)
    {
    }

    @Override // com.facebook.ads.InterstitialAdListener
    public final void onInterstitialDismissed(final Ad ad)
    {
    }

    @Override // com.facebook.ads.InterstitialAdListener
    public final void onInterstitialDisplayed(final Ad ad)
    {
    }

    @Override // com.facebook.ads.InterstitialAdListener
    public final void onLoggingImpression(final Ad ad)
    {
    }
}
