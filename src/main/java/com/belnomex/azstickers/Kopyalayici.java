/*
 * Full-screen text screen. Its back button and rows are handled by CopyClickListener and
 * ActionClickListener, and its SeekBar reports to a ProgressTextListener. Unless the stored
 * ad-free flag is true, it loads an adaptive AppLovin MAX banner and an interstitial and registers
 * itself as the listener for both. Both ads therefore share one retry counter: any load resets it,
 * and each failure raises it. A failed load is retried by a LoadRetryTask posted after a delay
 * that doubles with each failure, up to a 64-second cap.
 */
package com.belnomex.azstickers;

import app.ui.LoadRetryTask;
import app.ui.ActionClickListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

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

import java.util.concurrent.TimeUnit;

import app.listeners.CopyClickListener;
import app.listeners.ProgressTextListener;

public class Kopyalayici extends AppCompatActivity implements MaxAdListener, MaxAdViewAdListener {

    public EditText inputField;
    public TextView firstLabel;
    public TextView secondLabel;
    public LinearLayout actionLayout, whatsappLayout, facebookLayout;
    // number of failed ad loads, used for the retry delay
    public int retryAttempt;
    /**
     * The default shared preferences, a different file from the "myPref" store that holds the
     * ad-free flag.
     */
    public SharedPreferences preferences;

    /**
     * adView and interstitialAd are created only on the ad path and stay null when the app is
     * ad-free.
     */
    public MaxAdView adView;
    public LinearLayout adContainer;
    public MaxInterstitialAd interstitialAd;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView, because window features cannot be
        // requested once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.kopyalayici);
        getSupportActionBar().hide();

        final SharedPreferences sharedpreferences = getSharedPreferences("myPref", Context.MODE_PRIVATE);
        // Captured once here and also given to the action row's ActionClickListener, so that
        // listener sees the flag as it was at creation.
        Boolean reklamsiz_versiya_idsi = sharedpreferences.getBoolean("reklamsiz_versiya_idsi", false);

        AudienceNetworkAds.initialize(this);

        adContainer = (LinearLayout) findViewById(R.id.reklam_ekrani_mirzica);

        //bu kod reklamin ekranda olub olmamasini mueyyenleshdirir
        //eger reklamsiz_versiya_idsi artiq setdirsa (yeni true) o reklam gorsenmeyecek
        if (reklamsiz_versiya_idsi == true) {
            adContainer.setVisibility(View.GONE);
        } else {
            adView = new MaxAdView(getResources().getString(R.string.banner_unit_id), this);
            adView.setListener(this);

            // The adaptive banner height for this context, converted from dp to pixels; the width
            // fills the parent.
            int heightPx = AppLovinSdkUtils.dpToPx(this, MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight());

            FrameLayout.LayoutParams publisherBannerLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx);
            adView.setLayoutParams(publisherBannerLayout);

            // Matches the adaptive height set above: the banner is requested as adaptive, and its
            // view is already sized for one.
            adView.setExtraParameter( "adaptive_banner", "true" );
            adContainer.addView(adView);
            // Loading starts after the view joins the container, so the banner has a parent to
            // show in.
            adView.loadAd();

            interstitialAd = new MaxInterstitialAd( getResources().getString(R.string.interstitial_unit_id), this );
            interstitialAd.setListener( this );
            interstitialAd.loadAd();
        }

        inputField = (EditText) findViewById(R.id.et);

        actionLayout = (LinearLayout) findViewById(R.id.ich);
        whatsappLayout = (LinearLayout) findViewById(R.id.wts);
        facebookLayout = (LinearLayout) findViewById(R.id.fb);

        findViewById(R.id.kopyalayici_back).setOnClickListener(new CopyClickListener(this, 0));

        secondLabel = (TextView) findViewById(R.id.limittxt);
        firstLabel = (TextView) findViewById(R.id.append);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        actionLayout.setOnClickListener(new ActionClickListener(this, reklamsiz_versiya_idsi, 2));
        whatsappLayout.setOnClickListener(new CopyClickListener(this, 1));
        facebookLayout.setOnClickListener(new CopyClickListener(this, 2));

        SeekBar mSeekBar = (SeekBar) findViewById(R.id.seekBar1);
        mSeekBar.setOnSeekBarChangeListener(new ProgressTextListener(this));
    }

    @Override
    public final boolean onOptionsItemSelected ( MenuItem item){

        // Only the home item has an action, but every item returns true and is reported as
        // consumed.
        switch (item.getItemId()) {
            case android.R.id.home:
                Kopyalayici.this.onBackPressed();
                return true;
        }
        return true;
    }

    @Override
    public final void onAdLoaded( MaxAd ad ) {
        // A successful load starts the retry delays again at two seconds.
        retryAttempt = 0;
    }

    /**
     * Either ad's failure lands here and raises the same counter, so failures of the banner and
     * the interstitial lengthen each other's delays.
     */
    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        // Increment retry count (exponentially every time load fails)
        retryAttempt++;

        // Send retry request after specified delay (2, 4, 8, 16, 32, 64 sec..)
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow( 2, Math.min( 6, retryAttempt ) ));

        // Example: the third failure gives 2^3 = 8 s, or 8000 ms. From the sixth failure on, the
        // exponent stays at 6, so every later delay is 64000 ms. The new Handler posts to the
        // looper of the thread running this callback.
        new Handler().postDelayed( new LoadRetryTask(this, 23), delayMillis );
    }

    @Override
    public final void onAdDisplayed( MaxAd ad ) {
        // Runs only when an ad of this screen is displayed; on the ad-free path no ad has this
        // listener, so the container stays GONE.
        adContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The remaining callbacks do nothing; in particular, a failed display does not start a new
     * load.
     */
    @Override
    public final void onAdDisplayFailed( MaxAd ad, MaxError error ) {}

    @Override
    public final void onAdCollapsed( MaxAd ad ) {}

    @Override
    public final void onAdExpanded( MaxAd ad ) {}

    @Override
    public final void onAdClicked( MaxAd ad ) {}

    @Override
    public final void onAdHidden( MaxAd ad ) {}
}
