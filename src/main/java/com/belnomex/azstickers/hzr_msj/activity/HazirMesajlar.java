/*
 * Shows a full-screen menu of nine message-category buttons and, unless the stored ad-free flag is
 * set, a banner ad and an interstitial ad. onCreate reads the flag once from the "myPref"
 * preferences. It gives every button a NavigateClickListener that also receives that flag, then
 * either hides the ad container or starts both ad loads. Both ads report to this activity as their
 * listener, so they share the load, failure and display callbacks below, and the failedLoads
 * counter that sets the retry delay.
 */
package com.belnomex.azstickers.hzr_msj.activity;

import app.stickers.ui.ClickDispatcher;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.ads.AudienceNetworkAds;
import com.belnomex.azstickers.R;

import app.ads.AdLoadTask;
import app.ads.NavigateClickListener;

public class HazirMesajlar extends AppCompatActivity implements MaxAdListener, MaxAdViewAdListener {

    /**
     * Each button is bound to one navigation index in onCreate. The mapping does not follow field
     * order, so check the setOnClickListener calls before reordering anything.
     */
    public LinearLayout categoryButton0, categoryButton1, categoryButton2, categoryButton3,
            categoryButton4, categoryButton5, categoryButton6, categoryButton7, categoryButton8;
    public ImageView backButton;
    public LinearLayout adContainer;
    /**
     * Preference key for the ad-free flag. When the stored value is true, no ad objects are
     * created and interstitialAd and bannerAd stay null.
     */
    public final String prefKey = "reklamsiz_versiya_idsi";
    public MaxInterstitialAd interstitialAd;
    public MaxAdView bannerAd;
    /**
     * Load failures of either ad since this activity was created. Only onAdLoadFailed changes it,
     * and only by incrementing.
     */
    public int failedLoads = 0;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes ahead of
        // setContentView. The two flags let the layout extend past the screen edges and hide the
        // status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_messages);
        getSupportActionBar().hide();

        // Read once per creation. The local copy goes to every button listener, so a later change
        // to the preference has no effect until the screen is created again.
        boolean reklamsizVersiya = getSharedPreferences("myPref", 0).getBoolean(prefKey, false);

        categoryButton0 = findViewById(R.id.sekhebersizayrilan);
        categoryButton1 = findViewById(R.id.hepsi);
        categoryButton2 = findViewById(R.id.tebrikimesajlari);
        categoryButton3 = findViewById(R.id.duamesajlari);
        categoryButton4 = findViewById(R.id.qarisiqmesajlar);
        categoryButton5 = findViewById(R.id.xahishedduaetme);
        categoryButton6 = findViewById(R.id.komandamesajlari);
        categoryButton7 = findViewById(R.id.vedamesajlari);
        categoryButton8 = findViewById(R.id.sevgimesajlari);
        backButton = findViewById(R.id.backButton);

        AudienceNetworkAds.initialize(this);

        adContainer = findViewById(R.id.adContainer);

        // ClickDispatcher chooses its action from the value 17 passed with this activity.
        backButton.setOnClickListener(new ClickDispatcher(this, 17));

        // Ad-free path: the container is taken out of the layout and neither ad is built, so none
        // of the ad callbacks below can fire for this screen.
        if (reklamsizVersiya) {
            adContainer.setVisibility(View.GONE);
        } else {
            bannerAd = new MaxAdView(getResources().getString(R.string.MAX_BANNER_AD_UNIT_ID), this);
            bannerAd.setListener(this);

            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            // MAX gives the adaptive banner height in dp, which is converted to pixels for the
            // layout params. For example, 50 dp on a density-2 screen gives 100 px. Width fills
            // the container.
            int heightPx = AppLovinSdkUtils.dpToPx(this, MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight());

            bannerAd.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));
            // Asks MAX for an adaptive banner that matches the height computed above.
            bannerAd.setExtraParameter("adaptive_banner", "true");

            adContainer.addView(bannerAd);
            bannerAd.loadAd();

            // AppLovin Max interstitial ad setup
            interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.MAX_INTERSTITIAL_AD_UNIT_ID), this);
            // This registration sends interstitial events to the same callbacks the banner uses.
            interstitialAd.setListener(this);
            interstitialAd.loadAd();
            // Shown here only if already ready; otherwise onAdLoaded shows it once it has loaded.
            if (interstitialAd.isReady()){
                interstitialAd.showAd();
            }
        }

        // The nine buttons get distinct indexes 0 through 8 together with the ad-free flag read
        // above. Button fields and index values do not line up; for example, categoryButton3 gets
        // 0.
        categoryButton4.setOnClickListener(new NavigateClickListener(this, reklamsizVersiya, 1));
        categoryButton6.setOnClickListener(new NavigateClickListener(this, reklamsizVersiya, 2));
        categoryButton7.setOnClickListener(new NavigateClickListener(this, reklamsizVersiya, 3));
        categoryButton8.setOnClickListener(new NavigateClickListener(this, reklamsizVersiya, 4));
        categoryButton0.setOnClickListener(new NavigateClickListener(this, reklamsizVersiya, 5));
        categoryButton1.setOnClickListener(new NavigateClickListener(this, reklamsizVersiya, 6));
        categoryButton2.setOnClickListener(new NavigateClickListener(this, reklamsizVersiya, 7));
        categoryButton5.setOnClickListener(new NavigateClickListener(this, reklamsizVersiya, 8));
        categoryButton3.setOnClickListener(new NavigateClickListener(this, reklamsizVersiya, 0));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item triggers back navigation, but true is returned for every item, so no
        // selection reaches the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // The interstitial shows once it has loaded; a banner load finds it not ready or already shown.
        if (interstitialAd.isReady()){
            interstitialAd.showAd();
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // retry with exponential backoff, capped at 64 seconds
        failedLoads++;
        // Delay in milliseconds is 1000 × 2^min(6, failedLoads). The first failure waits 2 s, the
        // third 8 s, and the sixth and every later failure 64 s, because nothing in this class
        // resets the count.
        long delayMillis = (long) (Math.pow(2, Math.min(6, failedLoads)) * 1000);
        // The retry is posted to the looper of the thread running this callback. AdLoadTask
        // receives this activity and the value 3.
        new Handler().postDelayed(new AdLoadTask(this, 3), delayMillis);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // Do nothing
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        // Any displayed ad, banner or interstitial, makes the ad container visible.
        adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        // Do nothing
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Do nothing
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
        // Do nothing
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
        // Do nothing
    }
}
