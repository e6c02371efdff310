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
public class YeniIlMes extends AppCompatActivity implements MaxAdViewAdListener {
    // --- UI Elements ---
    public MaxAdView adView;
    public ImageView iconView, backButton;
    public TextView titleView;
    public LinearLayout adContainer;
    public MaxInterstitialAd interstitialAd;
    /**
     * This counter is advanced by load failures of both the banner and the interstitial, which
     * share this listener.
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

        // requestWindowFeature must precede setContentView, or the framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Window flags may still be changed after setContentView. Only the feature request above
        // is bound to that order.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        // Set up RecyclerView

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

        messageInput = findViewById(R.id.message_input_edit_text);
        backButton = findViewById(R.id.voice_input_button);
        titleView = findViewById(R.id.copy_button);
        iconView = findViewById(R.id.icon_paste);
        titleView.setText(getResources().getString(R.string.yeni_il));
        backButton.setOnClickListener(new ClickDispatcher(this, 23));


        iconView.setImageResource(R.drawable.newyear_paste_icon);

        //Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(this,
                R.array.planets_array, android.R.layout.simple_spinner_item);
        //Specify the layout to use when the list of choices appears
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        try {
            // Create JSONOBJECT
            JSONObject json = new JSONObject(loadJson());

            // Fetch and extract data objects from JSON using appropriate methods.
            String responseCode = json.getString("responseCode");

            // Show a toast when the response code is not "200".
            if (!responseCode.equals("200")) {
                // This asset needs only responseCode and employeesList at the top level. The toast
                // is informational, and loading continues.
                Toast.makeText(this, "Tapılmadı ", Toast.LENGTH_SHORT).show();
            }

            // Retrieve the "employeesList" array.
            JSONArray employeesList = json.getJSONArray("employeesList");

            // Create a for loop to retrieve every "mesaj" value inside the array.
            for (int i = 0; i < employeesList.length(); i++) {
                JSONObject employee = employeesList.getJSONObject(i);
                String message = "";

                // A missing "mesaj" makes getString throw, which ends the loop. Items added
                // earlier are kept.
                message = employee.getString("mesaj");
                if (message.contains("---")) {
                    // replaceAll parses "---" as a regex, which matches it literally. Special
                    // characters such as '$' or '\' in the replacement would be interpreted. With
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


        AudienceNetworkAds.initialize(this);


        adContainer = findViewById(R.id.ad_container);

        // getBoolean falls back to false, so the ad branch runs unless the key is stored as true.
        if(active) {
            adContainer.setVisibility(View.GONE); // Reklamları gizle
        }
        else {

            adView = new MaxAdView(getResources().getString(R.string.banner_ad_unit_id), this);

            // Set ad view listener
            adView.setListener(this);

            int width = ViewGroup.LayoutParams.MATCH_PARENT;

            // Get the adaptive banner height.
            int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight();
            // This converts the SDK's adaptive height from dp to px. For example, 50 dp at density
            // 2.0 gives 100 px.
            int heightPx = AppLovinSdkUtils.dpToPx(this, heightDp);

            adView.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));

            // Enable adaptive banner sizing.
            adView.setExtraParameter("adaptive_banner", "true");
            adContainer.addView(adView);

            // Load the ad
            adView.loadAd();

            // With the same listener as the banner, interstitial failures also raise retryCount,
            // and its display also sets adContainer visible.
            interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.interstitial_ad_unit_id), this);

            // Set interstitial listener
            interstitialAd.setListener(this);

            // Load the first ad
            interstitialAd.loadAd();

            if (interstitialAd.isReady()) {
                interstitialAd.showAd();
            }
        }

        messageInput.addTextChangedListener(new TextChangeListener(this, 13));
    }

    // Reads the JSON asset into a string; returns null on failure.
    public final String loadJson() {
        String json;
        try {
            InputStream inputStream = getAssets().open("yeni_il.json");
            // The whole asset is read into a buffer sized by available(). It is decoded as UTF-8,
            // so the file must be saved that way.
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

    public final void onAdExpanded(final MaxAd ad) {}

    public final void onAdCollapsed(final MaxAd ad) {}

    public final void onAdLoaded(final MaxAd ad) {
        // The interstitial shows once it has loaded; a banner load finds it not ready or already shown.
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }

    public final void onAdDisplayed(final MaxAd ad) {
        // adContainer is assigned before the ads are created, so it is set when either ad fires
        // this.
        adContainer.setVisibility(View.VISIBLE);
    }

    public final void onAdHidden(final MaxAd ad) {}

    public final void onAdClicked(final MaxAd ad) {}

    public final void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // Retry with exponentially higher delays up to a maximum delay of 64 seconds

        retryCount++;
        // The backoff is 2^min(6, retryCount) seconds: 2 s, 4 s, 8 s, and 64 s once retryCount
        // reaches 6.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));

        new Handler().postDelayed(new AdLoadTask(this, 9), delayMillis);
    }

    public final void onAdDisplayFailed(final MaxAd ad, final MaxError error) {}

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every menu item is consumed by returning true, and only home leads back.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
