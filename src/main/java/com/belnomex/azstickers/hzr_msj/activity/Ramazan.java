package com.belnomex.azstickers.hzr_msj.activity;

import app.stickers.ui.ClickDispatcher;
import app.stickers.ui.ItemAdapter;
import model.MessageItem;
import app.ads.AdLoadTask;
import textinput.TextChangeListener;

import com.belnomex.azstickers.R;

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
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.ads.AudienceNetworkAds;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity listing the messages read from the ramazan.json asset. Unless the ad-free flag is set,
 * it shows an AppLovin MAX banner and an interstitial, and this one listener implementation
 * receives the events of both ads.
 */
public class Ramazan extends AppCompatActivity implements MaxAdViewAdListener {
    // --- UI Elements ---
    public MaxAdView adView;
    public ImageView iconView, backButton;
    public TextView titleView;
    public LinearLayout adContainer;
    public MaxInterstitialAd interstitialAd;
    /**
     * Both the banner and the interstitial report load failures here, so they share this counter.
     */
    public int retryCount = 0; // Retry counter for ad loading

    // --- Data and Adapter ---
    public final ArrayList<MessageItem> messages = new ArrayList<>();
    public RecyclerView recyclerView;
    public ItemAdapter adapter;
    public EditText messageInput;

    // --- Constants ---
    public final String adFreeKey = "reklamsiz_versiya_idsi";

    // --- Other variables ---
    // Text that replaces "---" placeholders in the messages
    public String replacement = "";


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content view is set, or the framework throws,
        // so keep it ahead of setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Make the activity full-screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main);
        getSupportActionBar().hide();

        // Setup the RecyclerView to display messages.
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new ItemAdapter(this , messages);
        recyclerView.setAdapter(adapter);

        // Bir SharedPreferences nesnesi almak
        SharedPreferences prefs = getSharedPreferences("myPref", MODE_PRIVATE);
        // True when the ad-free version is active; the ads are then hidden.
        boolean active = prefs.getBoolean(adFreeKey, false);

        // Initialize UI elements.
        messageInput = findViewById(R.id.message_input_edit_text);
        backButton = findViewById(R.id.voice_input_button);
        titleView = findViewById(R.id.copy_button);
        iconView = findViewById(R.id.icon_paste);

        // Setup listeners and initial UI states.
        titleView.setText(getResources().getString(R.string.ramazan));
        backButton.setOnClickListener(new ClickDispatcher(this, 21));
        iconView.setImageResource(R.drawable.icon_paste);

        // Create an adapter for the spinner.
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(this, R.array.planets_array, android.R.layout.simple_spinner_item);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        try {
            // Create JSONOBJECT
            JSONObject json = new JSONObject(loadJson());

            // Fetch and extract data objects from JSON using appropriate methods.
            String responseCode = json.getString("responseCode");
            // getString throws JSONException when a key is absent, so both of these keys must
            // exist in the asset. A missing one jumps to the catch and leaves the list empty.
            String responseMessage = json.getString("responseMessage");
            String responseTime = json.getString("responseTime");

            // Show a toast when the response code is not "200".
            if (!responseCode.equals("200")) {
                // The toast does not stop loading, and the list is still filled from
                // employeesList.
                Toast.makeText(this, "Tapılmadı ", Toast.LENGTH_SHORT).show();
            }

            // Retrieve the "employeesList" array.
            JSONArray employeesList = json.getJSONArray("employeesList");

            // Create a for loop to retrieve every "mesaj" value inside the array.
            for (int i = 0; i < employeesList.length(); i++) {
                JSONObject employee = employeesList.getJSONObject(i);
                String message = "";

                // A missing "mesaj" key throws and ends the loop. Entries added before it stay in
                // the list.
                message = employee.getString("mesaj");
                if (message.contains("---")) {
                    // replaceAll reads "---" as a regex, which matches it literally. The
                    // replacement text is also parsed, so a '$' or '\' in it would be treated
                    // specially. With the empty default, "a---b" becomes "ab".
                    message = message.replaceAll("---",this.replacement);
                }

                messages.add(new MessageItem(message));
                //Notify the adapter of data changes
                adapter.notifyDataSetChanged();

            }
            if (messages != null)
            {

                recyclerView.setAdapter(adapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Initialize Facebook Audience Network.
        AudienceNetworkAds.initialize(this);

        // Kurulum reklamları (ad containers, load ads, etc.).
        adContainer = findViewById(R.id.ad_container);
        // The flag defaults to false, so ads are shown until the key has been stored as true.
        if(active)
            adContainer.setVisibility(View.GONE); // Reklamları gizle
        else {

            // Initialize ad view
            adView = new MaxAdView(getResources().getString(R.string.banner_ad_unit_id), this);

            // Set ad view listener
            adView.setListener(this);

            int width = ViewGroup.LayoutParams.MATCH_PARENT;

            // Get the adaptive banner height.
            int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight();
            // Converts the SDK's dp height to pixels for the layout params. For example, 50 dp at
            // density 2.0 gives 100 px.
            int heightPx = AppLovinSdkUtils.dpToPx(this, heightDp);

            adView.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));

            // Enable adaptive banner sizing.
            adView.setExtraParameter("adaptive_banner", "true");
            adContainer.addView(adView);

            // Load the ad
            adView.loadAd();

            // This uses the same listener as the banner, so its failures also raise retryCount and
            // its display also makes adContainer visible.
            interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.interstitial_ad_unit_id), this);

            // Set interstitial listener
            interstitialAd.setListener(this);

            // Load the first ad
            interstitialAd.loadAd();

            if ( interstitialAd.isReady() )
            {
                interstitialAd.showAd();
            }

        }


        messageInput.addTextChangedListener(new TextChangeListener(this, 11));
    }

    // Reads the JSON asset into a string; returns null on failure.
    public final String loadJson() {
        String json;
        try {
            InputStream inputStream = getAssets().open("ramazan.json");
            // The whole asset is read into one buffer sized from available(). The bytes are
            // decoded as UTF-8, so the file must be stored in that encoding.
            int fileSize = inputStream.available();
            byte[] buffer = new byte[fileSize];
            inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer, "UTF-8");
            return json;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    // --- AppLovin Ad Callbacks ---
    @Override
    public final void onAdExpanded(final MaxAd ad) { }

    @Override
    public final void onAdCollapsed(final MaxAd ad) { }

    @Override
    public final void onAdLoaded(final MaxAd ad) {
        // The interstitial shows once it has loaded; a banner load finds it not ready or already shown.
        if ( interstitialAd.isReady() )
        {
            interstitialAd.showAd();
        }
    }

    @Override
    public final void onAdDisplayed(final MaxAd ad) {
        // adContainer is looked up before any ad is created, so it is set whenever this fires, for
        // either ad.
        adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdHidden(final MaxAd ad) { }

    @Override
    public final void onAdClicked(final MaxAd ad) { }

    @Override
    public final void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // Retry with exponentially higher delays up to a maximum delay of 64 seconds
        retryCount++;
        // The delay is 2^min(6, retryCount) seconds: 2 s after the first failure, then 4 s and 8
        // s, and 64 s from the sixth failure on.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow( 2, Math.min( 6, retryCount ) ) );

        new Handler().postDelayed(new AdLoadTask(this, 7), delayMillis );
    }

    @Override
    public final void onAdDisplayFailed(final MaxAd ad, final MaxError error) { }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // This returns true for every item, so no selection reaches the superclass, and only home
        // goes back.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
