/*
 * Lists the ready-made messages stored in the ad_gunu.json asset, with the text input and send
 * button handed to the shared TextChangeListener and ClickDispatcher. Unless the ad-free flag in
 * "myPref" is true, it also loads an AppLovin MAX adaptive banner and an interstitial. onCreate
 * gives items to the ItemAdapter first, then parses the asset and notifies the adapter after each
 * added message, so the list fills as parsing proceeds. This activity listens to both ads: a
 * completed load shows the interstitial when it is ready, and every load failure schedules an
 * interstitial reload after a delay that doubles per failure up to a cap.
 */
package com.belnomex.azstickers.hzr_msj.activity;

import app.stickers.ui.ClickDispatcher;
import app.stickers.ui.ItemAdapter;
import model.MessageItem;
import textinput.TextChangeListener;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdGunuMes extends AppCompatActivity implements  MaxAdListener, MaxAdViewAdListener {

    /**
     * Preference key of the ad-free flag read from the "myPref" file.
     */
    public final String reklam_contentviewstyle = "reklamsiz_versiya_idsi";
    /**
     * Filled once in onCreate from the asset; this same list object is given to the adapter before
     * any entry is added.
     */
    public final ArrayList<MessageItem> items = new ArrayList();
    public ItemAdapter adapter;
    public MaxAdView adView;
    public LinearLayout adContainer;
    public MaxInterstitialAd interstitialAd;
    public EditText messageInput;
    public RecyclerView recyclerView;
    public ImageView sendButton;
    public ImageView iconView;
    public TextView titleView;
    /**
     * Put in place of every "---" marker while messages are parsed; built items keep the text they
     * were given, so changing this afterwards does not alter them.
     */
    public String nameReplacement = "";

    /**
     * Shared by banner and interstitial failures, since both report to this activity; it only
     * grows and sets the exponent of the retry delay.
     */
    public int retryCount = 0;

    /**
     * Reads the whole asset into one buffer sized by available() and decodes it as UTF-8; on an
     * IOException it prints the trace and returns null.
     */
    public final String loadJSONFromAsset() {
        String json;
        try {
            InputStream is = getAssets().open( "ad_gunu.json" );

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read( buffer );
            is.close();
            json = new String( buffer, "UTF-8" );

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Activiti create olanda isdani
     */
    @Override
    public final void onCreate(Bundle bundle) {
        // Must precede setContentView, because Android accepts window feature requests only before
        // content is set.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        super.onCreate( bundle );
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS );
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
        setContentView(R.layout.activity_stikerler);
        getSupportActionBar().hide();

        this.recyclerView = findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is attached before parsing, so entries added before a JSONException remain
        // in the list and stay visible.
        this.adapter = new ItemAdapter(this, this.items);
        this.recyclerView.setAdapter(this.adapter);

        SharedPreferences sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);

        boolean isUserPurchaseAds = sharedPreferences.getBoolean(reklam_contentviewstyle, false);


        this.messageInput = findViewById(R.id.message_et);
        this.sendButton = findViewById(R.id.send);
        this.titleView = findViewById(R.id.title_text);
        this.iconView = findViewById(R.id.iconview);





        this.titleView.setText(getResources().getString(R.string.ad_gunu_mes));
        this.sendButton.setOnClickListener(new ClickDispatcher(this,14));
        this.iconView.setImageResource(R.drawable.ic_fabtoy_day);

        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(this, R.array.spinnerItems, android.R.layout.simple_spinner_item);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        try {
            // The asset must be an object with string fields responseCode, responseMessage and
            // responseTime and an array employeesList whose objects carry a "mesaj" string; a
            // missing field throws JSONException, which ends parsing at that point.
            JSONObject json = new JSONObject(loadJSONFromAsset());
            String responseCode = json.getString("responseCode");
            json.getString("responseMessage");
            json.getString("responseTime");
            // Any code other than "200" only shows a short toast; the list is still read.
            if (!responseCode.equals("200")) {

                Toast.makeText(this, "Tap\u0131lmad\u0131 ", Toast.LENGTH_SHORT).show();

            }

            JSONArray employeesList = json.getJSONArray("employeesList");
            int i = 0;
            while (i < employeesList.length()) {
                // Each entry's "mesaj" string becomes one list item, in array order.
                String message = employeesList.getJSONObject(i).getString("mesaj");
                if (message.contains("---")) {
                    // replaceAll reads "---" as a regex, which has no special characters, so it
                    // matches literally. The replacement is read as a template, so a '$' or '\' in
                    // nameReplacement would be interpreted rather than inserted.
                    message = message.replaceAll("---", this.nameReplacement);
                }
                this.items.add(new MessageItem(message));
                this.adapter.notifyDataSetChanged();
                i++;
            }
            if (this.items != null) {
                this.recyclerView.setAdapter(this.adapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AudienceNetworkAds.initialize(this);

        adContainer = findViewById(R.id.adscontainer);

            // adView and interstitialAd are assigned only in this branch, which also registers
            // this activity as their listener, so the callbacks that use them run only when both
            // exist.
            if (isUserPurchaseAds){
                adContainer.setVisibility(View.GONE);
            }else {
                adView = new MaxAdView(getResources().getString(R.string.adaptive_banner), this );
                adView.setListener(this);
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight();
                // The SDK's height in dp is scaled to pixels because layout params are in pixels;
                // for example, 50 dp at density 2 gives 100 px.
                int heightPx = AppLovinSdkUtils.dpToPx(this, heightDp);
                adView.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));
                adView.setExtraParameter("adaptive_banner", "true");
                adContainer.addView(adView);
                adView.loadAd();


                // The interstitial uses the ad_unit_id string, a unit separate from the banner's
                // adaptive_banner.
                interstitialAd = new MaxInterstitialAd( getResources().getString( R.string.ad_unit_id ), this );
                interstitialAd.setListener( this );
                interstitialAd.loadAd();


                // Reached right after the load request; when the ad is not ready yet, onAdLoaded
                // shows it later.
                if( interstitialAd.isReady() ) interstitialAd.showAd();

            }



        this.messageInput.addTextChangedListener( new TextChangeListener(this,5) );
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // Up navigation goes through onBackPressed; every item, handled or not, is reported as
            // consumed.
            onBackPressed();
        }
        return true;
    }


    // The interstitial shows once it has loaded; a banner load finds it not ready or already shown.
    @Override public final void onAdLoaded(final MaxAd maxAd) { if( interstitialAd.isReady() ) interstitialAd.showAd(); }
    @Override public final void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        retryCount++;


        // The delay is 2^min(6, retryCount) seconds: 2000 ms after the first failure, 16000 ms
        // after the fourth, and 64000 ms from the sixth on.
        long delay = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryCount ) ) );

        // new Handler() binds to the calling thread's looper, and the posted task reloads the
        // interstitial whichever unit reported the failure.
        new Handler().postDelayed(
                new Runnable()
                {
                    @Override
                    public void run()
                    {
                        interstitialAd.loadAd();
                    }
                },
                delay
        );
    }

    @Override public final void onAdDisplayFailed(final MaxAd maxAd, final MaxError error) {}
    @Override public final void onAdDisplayed(final MaxAd maxAd)
    {
        // Makes the ads container visible once either ad is displayed, since both report here.
        adContainer.setVisibility( View.VISIBLE );

    }

    @Override public final void onAdHidden(final MaxAd maxAd) {}
    @Override public final void onAdClicked(final MaxAd maxAd) {}

    @Override public final void onAdExpanded(final MaxAd maxAd) {}
    @Override public final void onAdCollapsed(final MaxAd maxAd) {}
}
