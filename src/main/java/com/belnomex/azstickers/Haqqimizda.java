/*
 * About screen. Unless the ad-free flag is stored, it shows a Facebook Audience Network banner; it
 * also reads the app's version name and sends three rows to SocialLinkClickListener with modes 0,
 * 1 and 2. The flag is the "reklamsiz_versiya_idsi" key in the "myPref" preferences: when it is
 * true, the ad container is hidden and no banner is created. The display's pixel size and the
 * version name are kept in fields. A text line is built with the word " Yeni " highlighted white
 * on semi-transparent red.
 */
package com.belnomex.azstickers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

import app.listeners.SocialLinkClickListener;

public class Haqqimizda extends AppCompatActivity {

    public AdView adView;
    public LinearLayout adContainer;

    /**
     * Holds 1 until onCreate stores the display's pixel size.
     */
    public int screenWidth = 1;
    public int screenHeight = 1;
    public TextView infoText;
    public LinearLayout shareLayout, ratingLayout, reviewLayout;
    public String versionName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView, because window features cannot be
        // requested once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Shows the up arrow, which onOptionsItemSelected maps to a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.haqqimizda);
        setTitle(getResources().getString(R.string.more_app_info));

        final SharedPreferences sharedpreferences = getSharedPreferences("myPref", Context.MODE_PRIVATE);
        boolean reklamsiz_versiya_idsi = sharedpreferences.getBoolean("reklamsiz_versiya_idsi", false);

        AudienceNetworkAds.initialize(this);
        new InterstitialAd(this, getResources().getString(R.string.interstitialAd_facebook_paylashim));

        adContainer = (LinearLayout) findViewById(R.id.reklam_ekrani);
        infoText = (TextView) findViewById(R.id.infotxt);
        shareLayout = (LinearLayout) findViewById(R.id.paylash);
        ratingLayout = (LinearLayout) findViewById(R.id.reytinq);
        reviewLayout = (LinearLayout) findViewById(R.id.rey);

        //bu kod reklamin ekranda olub olmamasini mueyyenleshdirir
        //eger reklamsiz_versiya_idsi artiq setdirsa (yeni true) o reklam gorsenmeyecek
        if ( reklamsiz_versiya_idsi == true )
        {
            adContainer.setVisibility(View.GONE);
        }
        else {
            // A 50 dp-high banner is created only on the ad path, so adView stays null when the
            // app is ad-free.
            adView = new AdView(this,
                    getResources().getString(R.string.banner_facebook_paylashim), AdSize.BANNER_HEIGHT_50
            );
            adContainer.addView(adView);
            adView.loadAd();
        }


        // Bu kod ekranin olculerini oyrenir
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills displayMetrics with the default display's size in pixels.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        screenHeight = height;
        screenWidth = width;


        // Stays "" if the package lookup below throws.
        versionName = "";

        try {
            PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // Mode 0 goes to the rating row, 1 to the review row and 2 to the share row; one listener
        // class picks its action from the mode.
        ratingLayout.setOnClickListener(new SocialLinkClickListener(this, 0));
        reviewLayout.setOnClickListener(new SocialLinkClickListener(this, 1));
        shareLayout.setOnClickListener(new SocialLinkClickListener(this, 2));


        String newLink = getString(R.string.new_link);
        String space = " ";
        String newLinkTitle = getString(R.string.new_link_title);
        // fullText is newLink, a space, " Yeni ", another space, then newLinkTitle.
        String fullText = newLink + space;
        fullText+=" Yeni ";
        fullText+=space+newLinkTitle;

        // The SPANNABLE buffer type makes getText return a Spannable, so the cast below works and
        // the spans set afterwards show up.
        infoText.setText(fullText, TextView.BufferType.SPANNABLE);
        Spannable spannable = (Spannable) infoText.getText();
        // " Yeni " is highlighted right after the first part
        final int highlightStart = newLink.length() + space.length();
        // For example, if newLink has 4 characters, the span runs from 5 to 11 and covers " Yeni "
        // with its spaces.
        int highlightEnd = highlightStart + " Yeni ".length();
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(android.R.color.white)), highlightStart, highlightEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The ARGB value is red at alpha 0x99 out of 0xFF, about 60% opacity.
        spannable.setSpan(new BackgroundColorSpan(0x99ff0000), highlightStart, highlightEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Only the home (up) item has an action, but every item, handled or not, returns true and
        // is reported as consumed.
        switch (item.getItemId()) {
            case android.R.id.home:
                Haqqimizda.this.onBackPressed();
                return true;
        }
        return true;
    }

}
