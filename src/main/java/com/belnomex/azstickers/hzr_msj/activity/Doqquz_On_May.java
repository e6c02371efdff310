/*
 * Displays the messages read from the 9_10may.json asset in a list titled by the xocalidayi
 * string, with the text input and send button wired to TextChangeListener and ClickDispatcher.
 * Unless the "myPref" ad-free flag is true, it creates an AppLovin MAX adaptive banner and an
 * interstitial and starts loading both. onCreate attaches the ItemAdapter to the empty items list
 * before parsing, so every parsed message is pushed to the adapter as soon as it is added. Ad
 * events for both units come to this activity: a finished load shows a ready interstitial, and
 * each failure posts an interstitial reload after a delay that doubles up to a cap.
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

/**
 * Listens to both the banner and the interstitial, so each callback below can be triggered by
 * either ad.
 */
public class Doqquz_On_May extends AppCompatActivity implements  MaxAdListener, MaxAdViewAdListener {


    /**
     * Name of the ad-free flag in the "myPref" preferences.
     */
    public final String reklam_contentviewstyle = "reklamsiz_versiya_idsi";
    /**
     * Filled during onCreate; the adapter holds this same list from before the first message is
     * added.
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
     * Text substituted for "---" in each message at parse time; messages already built are not
     * updated if it changes afterwards.
     */
    public String nameReplacement = "";

    /**
     * One counter for failures of both ads; it is only incremented and sets the exponent of the
     * retry delay.
     */
    public int retryCount = 0;

    /**
     * Returns the asset's text decoded as UTF-8 from a buffer sized by available(), or null, after
     * printing the trace, when opening or reading throws IOException.
     */
    public final String loadJSONFromAsset() {
        String json;
        try {
            InputStream is = getAssets().open( "9_10may.json" );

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
        // Called before setContentView because window features cannot be requested once content
        // exists.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        super.onCreate( bundle );
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS );
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
        setContentView(R.layout.activity_stikerler);
        getSupportActionBar().hide();

        this.recyclerView = findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Attached before parsing so that messages added before any JSONException are still
        // displayed.
        this.adapter = new ItemAdapter(this, this.items);
        this.recyclerView.setAdapter(this.adapter);

        SharedPreferences sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);

        // A missing key reads as false, so both ads load unless true was stored.
        boolean isUserPurchaseAds = sharedPreferences.getBoolean(reklam_contentviewstyle, false);

        this.messageInput = findViewById(R.id.message_et);
        this.sendButton = findViewById(R.id.send);
        this.titleView = findViewById(R.id.title_text);
        this.iconView = findViewById(R.id.iconview);
        LinearLayout layout_container_share = findViewById(R.id.smsyadddelet);

        this.titleView.setText(getResources().getString(R.string.xocalidayi));
        this.sendButton.setOnClickListener(new ClickDispatcher(this,16));
        this.iconView.setImageResource(R.drawable.ic_fabcandle);

        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(this, R.array.spinnerItems, android.R.layout.simple_spinner_item);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        try {
            // The asset must hold responseCode, responseMessage and responseTime strings and an
            // employeesList array whose objects each carry "mesaj"; any missing field raises a
            // JSONException that ends parsing there.
            JSONObject json = new JSONObject(loadJSONFromAsset());
            String responseCode = json.getString("responseCode");
            json.getString("responseMessage");
            json.getString("responseTime");
            // A responseCode other than "200" only produces a toast; parsing continues.
            if (!responseCode.equals("200")) {

                Toast.makeText(this, "Tap\u0131lmad\u0131 ", Toast.LENGTH_SHORT).show();

            }

            JSONArray employeesList = json.getJSONArray("employeesList");
            int i = 0;
            while (i < employeesList.length()) {
                // One MessageItem per array entry, in the order of the array.
                String message = employeesList.getJSONObject(i).getString("mesaj");
                if (message.contains("---")) {
                    // replaceAll matches "---" literally, since it has no metacharacters. The
                    // replacement string is a template, so '$' or '\' in nameReplacement would be
                    // interpreted rather than inserted.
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

        // adView and interstitialAd are created only in the other branch, together with the
        // listener registration that lets the callbacks below use them.
        if (isUserPurchaseAds){
            adContainer.setVisibility(View.GONE);
        }else {
            adView = new MaxAdView(getResources().getString(R.string.adaptive_banner), this );
            adView.setListener(this);
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight();
            // Layout params need pixels: the adaptive dp height is multiplied by density, so 50 dp
            // at density 2 becomes 100 px.
            int heightPx = AppLovinSdkUtils.dpToPx(this, heightDp);
            adView.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));
            adView.setExtraParameter("adaptive_banner", "true");
            adContainer.addView(adView);
            adView.loadAd();




            // The interstitial is requested with the ad_unit_id string, separately from the
            // banner's unit.
            interstitialAd = new MaxInterstitialAd( getResources().getString( R.string.ad_unit_id ), this );
            interstitialAd.setListener( this );
            interstitialAd.loadAd();


            // This check runs straight after requesting the load; if the ad is not ready yet, the
            // later onAdLoaded call shows it.
            if( interstitialAd.isReady() ) interstitialAd.showAd();

        }



        this.messageInput.addTextChangedListener( new TextChangeListener(this,7) );
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Back navigation for the home item; the method returns true for every item it receives.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }


    // The interstitial shows once it has loaded; a banner load finds it not ready or already shown.
    @Override public final void onAdLoaded(final MaxAd maxAd) { if( interstitialAd.isReady() ) interstitialAd.showAd(); }
    @Override public final void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        retryCount++;


        // The delay in seconds is 2^min(6, retryCount): one failure gives 2000 ms, three give 8000
        // ms, and six or more hold at 64000 ms.
        long delay = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryCount ) ) );

        // The no-argument Handler posts to the calling thread's looper; the task reloads
        // interstitialAd whichever ad reported the failure.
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
        // Makes the ads container visible when either ad is shown.
        adContainer.setVisibility( View.VISIBLE );

    }

    @Override public final void onAdHidden(final MaxAd maxAd) {}
    @Override public final void onAdClicked(final MaxAd maxAd) {}

    @Override public final void onAdExpanded(final MaxAd maxAd) {}
    @Override public final void onAdCollapsed(final MaxAd maxAd) {}
}
