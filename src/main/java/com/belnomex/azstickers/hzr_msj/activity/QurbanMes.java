/*
 * Presents a full-screen, searchable list of ready-made messages loaded from the bundled
 * qurban.json asset, plus a banner ad and an interstitial ad unless the stored ad-free flag is
 * set. onCreate attaches an ItemAdapter over the empty messages list, fills that list from the
 * parsed asset, and notifies the adapter per entry. It then either hides the ad container or
 * starts both ad loads, and last it hooks a TextChangeListener to the search input. Both ads
 * report to this activity, so the load, failure and display callbacks and the failedLoads backoff
 * counter serve both.
 */
package com.belnomex.azstickers.hzr_msj.activity;

import app.stickers.ui.ClickDispatcher;
import app.stickers.ui.ItemAdapter;

import android.annotation.SuppressLint;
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

import androidx.annotation.Nullable;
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
import com.belnomex.azstickers.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.AdLoadTask;
import model.MessageItem;
import textinput.TextChangeListener;

public class QurbanMes extends AppCompatActivity implements MaxAdViewAdListener {
    public LinearLayout adContainer;
    public RecyclerView messageList;
    public ImageView backButton, clearButton;
    public EditText messageInput;
    public TextView titleView;
    public ItemAdapter adapter;
    /**
     * Substituted for every "---" marker in message text. Since it is empty, markers vanish, so
     * "Happy --- holiday" becomes "Happy  holiday" with two spaces.
     */
    public String nameReplacement = "";
    /**
     * Final, so this field always refers to the list given to the adapter in onCreate.
     */
    public final ArrayList<MessageItem> messages = new ArrayList<>();
    public final String prefKey = "reklamsiz_versiya_idsi";
    public MaxInterstitialAd interstitialAd;
    public MaxAdView bannerAd;
    /**
     * Failures of either ad to load since creation. It only grows and sets the retry delay.
     */
    public int failedLoads = 0;

    /**
     * Decodes the whole asset as UTF-8 from a buffer sized by available() and filled by one read.
     * It returns null when opening or reading throws IOException.
     */
    @Nullable
    public String readJsonAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("qurban.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features have to be requested before content is set, so this comes before
        // setContentView. The flags let content draw beyond the screen bounds and hide the status
        // bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.category_message_pages);
        getSupportActionBar().hide();
        this.messageList = findViewById(R.id.dialogslist);
        this.messageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.messageList.setItemAnimator(new DefaultItemAnimator());
        // Bound while messages is empty. The parse loop below fills the list and notifies the
        // adapter after each addition.
        this.adapter = new ItemAdapter(this, this.messages);
        this.messageList.setAdapter(this.adapter);
        // Read once per creation. The local flag alone decides whether ad objects are built below.
        boolean reklamsizVersiya = getSharedPreferences("myPref", 0).getBoolean(this.prefKey, false);
        this.messageInput = findViewById(R.id.messagesearch);
        this.backButton = findViewById(R.id.backButton);
        this.titleView = findViewById(R.id.messageactionbar);
        this.clearButton = findViewById(R.id.clearButton);
        this.titleView.setText(getResources().getString(R.string.qurbanmesajlari));

        // ClickDispatcher chooses its action from the value 20.
        backButton.setOnClickListener(new ClickDispatcher(this, 20));

        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(this, R.array.countries_array, android.R.layout.simple_spinner_item);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.clearButton.setImageResource(R.drawable.main);
        // Placeholder that nameReplacement substitutes in each message.
        final String marker = "---";
        try {
            // A JSONException after this point abandons the rest of the parse and leaves earlier
            // messages in place. Ad setup after the catch still runs.
            JSONObject json = new JSONObject(readJsonAsset());
            // Any code but "200" shows a short toast and nothing else. The messages are still
            // parsed.
            String responseCode = json.getString("responseCode");
            // These results are unused, but getString throws for a missing or null key, so the
            // asset needs all three header keys or no messages load.
            json.getString("responseMessage");
            json.getString("responseTime");

            // warn when the response code is not 200
            if (!responseCode.equals("200")) {

                // display toast message
                Toast.makeText(this, "Tapılmadı ", Toast.LENGTH_SHORT).show();
            }

            // get json array employees
            JSONArray employeesList = json.getJSONArray("employeesList");

            // loop through each object
            for (int i = 0; i < employeesList.length(); i++) {
                // get json object from json array at index i

                JSONObject employee = employeesList.getJSONObject(i);

                // get message text
                String message = employee.getString("mesaj");

                // check if message contains marker
                if (message.contains(marker)) {
                    // replaceAll takes the marker as a regex. "---" holds no special characters
                    // and matches literally, so a run of four dashes keeps one after the match is
                    // removed.
                    message = message.replaceAll(marker, this.nameReplacement);

                }
                // Each element must supply a "mesaj" string, or the loop stops at that element.
                // Messages are added in array order.
                this.messages.add(
                        new MessageItem(message)
                );
                // notify adapter
                this.adapter.notifyDataSetChanged();
            }

            // set adapter
            if (this.messages != null) {
                // Re-setting the same adapter forces the list to rebind from the filled data.
                this.messageList.setAdapter(this.adapter);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        AudienceNetworkAds.initialize(this);

        adContainer = findViewById(R.id.adContainer);

        // Ad-free: the container is hidden and no ad object is created, so none of the ad
        // callbacks fire.
        if (reklamsizVersiya) {
            adContainer.setVisibility(View.GONE);
        } else {
            bannerAd = new MaxAdView(getResources().getString(R.string.MAX_BANNER_AD_UNIT_ID), this);
            bannerAd.setListener(this);

            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            // MAX reports the adaptive banner height in dp, converted here to pixels. For example,
            // 50 dp at density 1.5 gives 75 px. Width fills the container.
            int heightPx = AppLovinSdkUtils.dpToPx(this, MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight());

            bannerAd.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));
            bannerAd.setExtraParameter("adaptive_banner", "true");

            adContainer.addView(bannerAd);
            bannerAd.loadAd();

            // AppLovin Max interstitial ad setup
            interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.MAX_INTERSTITIAL_AD_UNIT_ID), this);
            // With this activity as the interstitial's listener, interstitial events arrive at the
            // same callbacks as the banner's.
            interstitialAd.setListener(this);
            interstitialAd.loadAd();
            // Shown here only if already ready; otherwise onAdLoaded shows it once it has loaded.
            if (interstitialAd.isReady()){
                interstitialAd.showAd();
            }
        }

        // Attached once the list is filled. TextChangeListener gets this activity and the value
        // 10.
        messageInput.addTextChangedListener(new TextChangeListener(this, 10));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home triggers back navigation. Returning true marks every item, home or not, as handled.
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
        // The delay is 1000 × 2^min(6, failedLoads) ms: 2 s after one failure, 8 s after three,
        // and 64 s once failures reach six, because nothing in this class resets the counter.
        long delayMillis = (long) (Math.pow(2, Math.min(6, failedLoads)) * 1000);
        // Queued on the looper of the thread delivering this callback. AdLoadTask gets this
        // activity and the value 6.
        new Handler().postDelayed(new AdLoadTask(this, 6), delayMillis);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // Do nothing
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        // A shown banner or interstitial makes the ad container visible.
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
