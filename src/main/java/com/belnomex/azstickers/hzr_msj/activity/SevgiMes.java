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
 * Activity listing ready-made messages.
 * Handles UI initialization, data loading from JSON, user interaction,
 * and ad integration using AppLovin MAX and Facebook Audience Network.
 */
public class SevgiMes extends AppCompatActivity implements MaxAdViewAdListener {
    // --- UI Elements ---
    public MaxAdView adView;
    public ImageView iconView, backButton;
    public TextView titleView;
    public LinearLayout adContainer;
    /**
     * This view is hidden unconditionally once the message list has been loaded.
     */
    public LinearLayout placeholder;
    public MaxInterstitialAd interstitialAd;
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
        // requestWindowFeature has to come before setContentView, or the framework throws, so it
        // stays first.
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
        placeholder = findViewById(R.id.placeholder);

        // Setup listeners and initial UI states.
        titleView.setText(getResources().getString(R.string.sevgi));
        backButton.setOnClickListener(new ClickDispatcher(this, 22));
        iconView.setImageResource(R.drawable.icon_paste_old);

        // Create an adapter for the spinner.
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(this, R.array.planets_array, android.R.layout.simple_spinner_item);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        try {
            // Create JSONOBJECT
            JSONObject json = new JSONObject(loadJson());

            // Fetch and extract data objects from JSON using appropriate methods.
            String responseCode = json.getString("responseCode");
            // getString throws when a key is missing, so the asset must contain both of these.
            // Otherwise control jumps to the catch with nothing listed.
            String responseMessage = json.getString("responseMessage");
            String responseTime = json.getString("responseTime");

            // Show a toast when the response code is not "200".
            if (!responseCode.equals("200")) {
                // A code other than "200" only shows this toast, and the messages below are still
                // loaded.
                Toast.makeText(this, "Tapılmadı ", Toast.LENGTH_SHORT).show();
            }

            // Retrieve the "employeesList" array.
            JSONArray employeesList = json.getJSONArray("employeesList");

            // Create a for loop to retrieve every "mesaj" value inside the array.
            for (int i = 0; i < employeesList.length(); i++) {
                JSONObject employee = employeesList.getJSONObject(i);
                String message = "";

                // If "mesaj" is absent, the loop stops here, and the items already added remain
                // shown.
                message = employee.getString("mesaj");
                if (message.contains("---")) {
                    // "---" is a regex with no special characters, so it matches literally. The
                    // replacement is parsed, so '$' or '\' in it would not be copied as-is. With
                    // the empty default, "a---b" becomes "ab".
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
        // The placeholder is hidden whether or not the JSON parsed, because the catch above
        // swallows JSONException and execution continues.
        placeholder.setVisibility(View.GONE);
        // Initialize Facebook Audience Network.
        AudienceNetworkAds.initialize(this);

        // Kurulum reklamları (ad containers, load ads, etc.).
        adContainer = findViewById(R.id.ad_container);
        // The flag is false when the key is absent, so ads load by default.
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
            // This turns the SDK's dp height into pixels. For example, 50 dp at density 2.0 is 100
            // px.
            int heightPx = AppLovinSdkUtils.dpToPx(this, heightDp);

            adView.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));

            // Enable adaptive banner sizing.
            adView.setExtraParameter("adaptive_banner", "true");
            adContainer.addView(adView);

            // Load the ad
            adView.loadAd();

            // This shares the listener with the banner, so interstitial failures also increase
            // retryCount and its display also reveals adContainer.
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


        messageInput.addTextChangedListener(new TextChangeListener(this, 12));
    }

    // Reads the JSON asset into a string; returns null on failure.
    public final String loadJson() {
        String json;
        try {
            InputStream inputStream = getAssets().open("sevgi.json");
            // The buffer is sized from available() and filled in one read. The text is decoded as
            // UTF-8, so the asset must use that encoding.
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
        // adContainer is assigned before either ad exists, so it is set whenever the banner or the
        // interstitial triggers this.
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
        // The delay in seconds is 2 raised to min(6, retryCount): 2, 4, 8 and so on, capped at 64
        // s from the sixth failure onward.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow( 2, Math.min( 6, retryCount ) ) );

        new Handler().postDelayed(new AdLoadTask(this, 8), delayMillis );
    }

    @Override
    public final void onAdDisplayFailed(final MaxAd ad, final MaxError error) { }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every item is reported as handled. Only home has an effect, and it goes back.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
