/*
 * Opens a fixed URL in whatever app handles ACTION_VIEW for it. It first shows an interstitial ad
 * from the info screen when the app is not ad-free and an ad is ready.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belnomex.azstickers.StickerPackInfoActivity;

public final class UrlClickListener implements View.OnClickListener
{
    public final StickerPackInfoActivity activity;
    public final String url;

    public UrlClickListener(final StickerPackInfoActivity activity, final String url)
    {
        this.activity = activity;
        this.url = url;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View v)
    {
        final StickerPackInfoActivity stickerPackInfoActivity = this.activity;
        if (!StickerPackInfoActivity.isAdFree(stickerPackInfoActivity)
                && stickerPackInfoActivity.interstitialAd.isReady())
        {
            stickerPackInfoActivity.interstitialAd.showAd();
        }
        // Started whether or not an ad was shown; the URL is parsed at click time, not at
        // construction.
        stickerPackInfoActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.url)));
    }
}
