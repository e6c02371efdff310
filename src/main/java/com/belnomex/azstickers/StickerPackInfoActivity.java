/*
 * Shows a sticker pack's details screen. onCreate reads the tray icon URI and contact links from
 * the launching intent, draws the icon beside the pack name, and either hides each link view whose
 * value is empty or gives it a click listener. Unless a stored preference flag marks the user
 * ad-free, it also builds an adaptive banner and an interstitial, both reporting to this activity
 * as their listener. The interstitial is shown, if ready, during onCreate, for each empty link and
 * on pause, and failed loads are retried after a growing delay.
 */
package com.belnomex.azstickers;

import app.listeners.BaseNavigationActivity;
import app.listeners.ClickHandler;
import app.listeners.UrlClickListener;
import app.ui.LoadRetryTask;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.ads.AudienceNetworkAds;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class StickerPackInfoActivity extends BaseNavigationActivity implements MaxAdViewAdListener {

    /**
     * Counts failed loads from both ad units, since both use this listener; it is never reset
     * here, so the retry delay only grows.
     */
    public int adLoadRetries;
    public MaxAdView adBannerView;
    public LinearLayout adContainer;
    public MaxInterstitialAd interstitialAd;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Reads a flag from the private "myPref" preferences, defaulting to false, so a missing key
     * means ads are shown.
     */
    public static Boolean isAdFree(Context context) {
        SharedPreferences pref = context.getSharedPreferences("myPref", MODE_PRIVATE);
        return pref.getBoolean("reklamsiz_versiya_idsi", false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_info);
        // Read once and reused below, so the banner setup and the interstitial check in this
        // method see the same value.
        Boolean isReklamsiz=isAdFree(this);
        AudienceNetworkAds.initialize(this);
        adContainer = findViewById(R.id.ad_view_container);

        if (isReklamsiz) {
            adContainer.setVisibility(View.GONE);
        } else {

            adBannerView = new MaxAdView(getResources().getString(R.string.ad_unit_id_baner), this);
            adBannerView.setListener(this);

            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The adaptive size is in dp while LayoutParams takes pixels, so it is converted
            // before use; the width fills the container.
            int adaptiveHeight = MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight();
            int heightPx = AppLovinSdkUtils.dpToPx(this, adaptiveHeight);
            adBannerView.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));
            adBannerView.setExtraParameter("adaptive_banner", "true");
            adContainer.addView(adBannerView);
            adBannerView.loadAd();


            // Created only in this branch, so interstitialAd stays null when the user is ad-free.
            interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.ad_unit_id_interstitial), this);
            interstitialAd.setListener(this);
            interstitialAd.loadAd();

        }
        String stickerPackTrayIconUri = getIntent().getStringExtra("sticker_pack_tray_icon");
        String website = getIntent().getStringExtra("sticker_pack_website");
        String email = getIntent().getStringExtra("sticker_pack_email");
        String privacyPolicy = getIntent().getStringExtra("sticker_pack_privacy_policy");
        String licenseAgreementWebsite = getIntent().getStringExtra("sticker_pack_license_agreement");

        TextView packNameTextView = findViewById(R.id.pack_name_in_details);
        try {

            // isReady gates showAd, so nothing is shown unless a load has already completed.
            if(isReklamsiz==false && interstitialAd.isReady())
            {
                interstitialAd.showAd();
            }
            // Only FileNotFoundException is caught, so if the URI cannot be opened the pack name
            // is shown without an icon.
            InputStream inputStream = getContentResolver().openInputStream(Uri.parse(stickerPackTrayIconUri));
            Drawable trayDrawable = new BitmapDrawable(getResources(), inputStream);
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
            final Drawable placeholderDrawable = getDrawable(R.drawable.emptypng);
            // Bounds come from the placeholder's intrinsic size, so the tray icon is drawn at the
            // placeholder's dimensions whatever the source bitmap's size.
            // setCompoundDrawablesRelative uses the bounds already set on the drawable.
            trayDrawable.setBounds(new Rect(0, 0, placeholderDrawable.getIntrinsicWidth(), placeholderDrawable.getIntrinsicHeight()));
            packNameTextView.setCompoundDrawablesRelative(trayDrawable, null, null, null);
        } catch (FileNotFoundException e) {
            Log.e("StickerPackInfoActivity", "could not find the uri for the tray image:" + stickerPackTrayIconUri);
        }

        bindLinkView(R.id.website_link_in_details, website);

        TextView emailAuthor = findViewById(R.id.email_author_in_details);
        // Null or empty email hides the view, so no handler is attached.
        if (TextUtils.isEmpty(email)) {
            emailAuthor.setVisibility(View.GONE);
        } else {
            emailAuthor.setOnClickListener(new ClickHandler(this, email));

        }
        bindLinkView(R.id.privacy_policy_website_in_details, privacyPolicy);
        bindLinkView(R.id.license_agreement_website_in_details, licenseAgreementWebsite);
    }


    public final void bindLinkView(int viewId, String url) {

        TextView textView = findViewById(viewId);
        if (TextUtils.isEmpty(url)) {
            // The null check covers the ad-free case, where no interstitial was created.
            if(interstitialAd != null && interstitialAd.isReady())
            {
                interstitialAd.showAd();
            }
            textView.setVisibility(View.GONE);


        } else {
            textView.setOnClickListener(new UrlClickListener(this,url));

        }
    }


    @Override
    public final void onAdLoaded(MaxAd ad) {

    }

    @Override
    public final void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // The delay is 2^min(6, retries) seconds, for example 1 retry gives 2000 ms, 3 retries
        // give 8000 ms, and 7 retries give min(6, 7) = 6, so 64000 ms.
        adLoadRetries++;
        // Exponential backoff, capped at 64 seconds
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, adLoadRetries)));

        new Handler().postDelayed(new LoadRetryTask(this,26), delayMillis);

    }

    @Override
    public final void onAdClicked(final MaxAd ad) {

    }

    @Override
    public final void onAdDisplayed(final MaxAd ad) {

        // Displaying an ad makes the container visible again.
        adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdHidden(final MaxAd ad) {

    }

    @Override
    public final void onAdDisplayFailed(final MaxAd ad, final MaxError error) {

    }

    @Override
    public final void onAdExpanded(final MaxAd ad) {

    }

    @Override
    public final void onAdCollapsed(final MaxAd ad) {

    }

    @Override
    public final void onPause() {
        super.onPause();


        // The flag is read again on each pause, so a value saved after onCreate is taken into
        // account here.
        if(isAdFree(this)==false && interstitialAd.isReady())
        {
            interstitialAd.showAd();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Boolean isReklamsiz=isAdFree(this);
    }

}
