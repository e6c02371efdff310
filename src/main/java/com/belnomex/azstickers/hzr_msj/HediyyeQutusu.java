/*
 * Shows the activity_hdq screen under an action bar with an up button. Unless the ad-free flag in
 * the "myPref" preferences is true, it also adds an adaptive AppLovin MAX banner to the ads
 * container and starts loading it. The activity is the banner's own listener: each failed load
 * schedules another load after a delay that doubles per failure up to a cap, and a displayed ad
 * makes the container visible.
 */
package com.belnomex.azstickers.hzr_msj;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.ads.AudienceNetworkAds;
import com.belnomex.azstickers.R;

import java.util.concurrent.TimeUnit;

public class HediyyeQutusu extends AppCompatActivity implements MaxAdViewAdListener {

    public MaxAdView adView;
    public LinearLayout adContainer;
    /**
     * Number of failed banner loads since creation; this class only increments it, and it is the
     * exponent of the retry delay.
     */
    public int retryCount = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        // Window features must be requested before the content view is set, otherwise Android
        // throws, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);



        setContentView(R.layout.activity_hdq);



        setTitle(getResources().getString(R.string.hediyyequtusu));


        SharedPreferences sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);



        // An absent key reads as false, so the banner is shown unless a true value was stored
        // under this key.
        boolean isUserPurchaseAds = sharedPreferences.getBoolean("reklamsiz_versiya_idsi", false);

        AudienceNetworkAds.initialize(this);

        adContainer = findViewById(R.id.adscontainer);

        // With the flag set, adView stays null and no listener is registered, so the ad callbacks
        // below have nothing to report for this activity.
        if (isUserPurchaseAds){
            adContainer.setVisibility(View.GONE);
        }else {
            adView = new MaxAdView(getResources().getString(R.string.adaptive_banner), this );

            adView.setListener(this);

            // Stretch to the width of the screen for banners to be fully responsive
            int width = ViewGroup.LayoutParams.MATCH_PARENT;

            // Get the adaptive banner height.
            int heightDp = MaxAdFormat.BANNER.getAdaptiveSize( this ).getHeight();
            // Layout params take pixels, so the adaptive height in dp is scaled by screen density;
            // for example, 50 dp at density 3 gives 150 px.
            int heightPx = AppLovinSdkUtils.dpToPx( this, heightDp );

            adView.setLayoutParams( new FrameLayout.LayoutParams( width, heightPx ) );
            adView.setExtraParameter("adaptive_banner", "true");
            adContainer.addView(adView);
            adView.loadAd();
        }






                }

    @Override
    public final void onResume() {
        super.onResume();

        SharedPreferences sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);

        boolean isUserPurchaseAds = sharedPreferences.getBoolean("reklamsiz_versiya_idsi", false);


    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Up navigation goes through onBackPressed; every other item is also reported as consumed
        // by returning true.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }


    @Override public final void onAdLoaded(final MaxAd maxAd) {}
    @Override public final void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        retryCount++;


        // The delay is 2^min(6, retryCount) seconds: the first failure waits 2000 ms, the third
        // 8000 ms, and the sixth and any later one 64000 ms.
        long delay = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryCount ) ) );

        // new Handler() binds to the looper of the calling thread, and the posted task reloads the
        // same adView that is already in the container.
        new Handler().postDelayed(
                new Runnable()
                {
                    @Override
                    public void run()
                    {
                        adView.loadAd();
                    }
                },
                delay
        );
    }

    @Override public final void onAdDisplayFailed(final MaxAd maxAd, final MaxError error) {}
    @Override public final void onAdDisplayed(final MaxAd maxAd)
    {
        adContainer.setVisibility( View.VISIBLE );
    }

    @Override public final void onAdHidden(final MaxAd maxAd) {}
    @Override public final void onAdClicked(final MaxAd maxAd) {}

    @Override public final void onAdExpanded(final MaxAd maxAd) {}
    @Override public final void onAdCollapsed(final MaxAd maxAd) {}
}
