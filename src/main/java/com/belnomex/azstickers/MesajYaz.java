/*
 * An activity where the user picks a country code, types a phone number and a message, and opens a
 * wa.me link through a view intent, but only when the com.whatsapp package is installed. Otherwise
 * it shows a short error toast. onCreate builds mInterstitialAd and finds the views.
 * contactOnWhatsApp, onPause and onResume then rely on those fields, so onCreate must run before
 * them. Each of these entry points reads the "reklamsiz_versiya_idsi" flag from "myPref" and skips
 * every ad call while it is true.
 */
package com.belnomex.azstickers;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import c.b.c.h_2;

import com.google.android.gms.ads.AdView;
import com.hbb20.CountryCodePicker;
import com.belnomex.azestickers.R;

import e.e.b.b.a.c_2;
import e.e.b.b.a.e_2;
import e.e.b.b.a.k_2;

public class MesajYaz extends h_2 {

    /**
     * Filled in onCreate; inputEditText and the field looked up again in contactOnWhatsApp point
     * to the same inputField view.
     */
    public EditText inputEditText,messageEditText;
    public AdView bannerAdView;
    public k_2 mInterstitialAd;


    public void contactOnWhatsApp(View view) {
        Boolean reklamsiz = readPreferenceBoolean(this, "myPref", "reklamsiz_versiya_idsi");

        // This runs before the number is validated, so an empty field still reaches f().
        if (mInterstitialAd.a() && !reklamsiz) {
            mInterstitialAd.f();
        }
        EditText mEdit = findViewById(R.id.inputField);
        // Only an empty string is rejected; a field holding just spaces passes and goes on to the
        // picker.
        if (mEdit.getText().toString().isEmpty()){
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(this);

            builder.setCancelable(true);
            builder.setTitle("XƏTA");
            builder.setMessage("Nömrə daxil edilməyib :(");
            // Create the alert dialog using the builder.
            AlertDialog dialog = builder.create();
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.show();
        }else {

            CountryCodePicker ccp = (CountryCodePicker) findViewById(R.id.cpp);
            // The picker must be tied to the field before getFullNumber, so that the full number
            // is built from the selected country plus what was typed.
            ccp.setEditText_registeredCarrierNumber(mEdit);
            String number = ccp.getFullNumber();
            String message = messageEditText.getText().toString();
            PackageManager packageManager = getPackageManager();
            Intent whatsApp = new Intent(Intent.ACTION_VIEW);
            // Uri.encode escapes the message for the query string. For example, "salam dost"
            // becomes "salam%20dost", so the URL ends in "?text=salam%20dost".
            String url = "https://wa.me/"+number+"?text="+Uri.encode(message);
            try {
                // A missing package throws NameNotFoundException, which is caught below, so the
                // null branch is only a fallback.
                PackageInfo info = packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                boolean whatsAppEnabled = info != null;
                if (whatsAppEnabled){
                    whatsApp.setData(Uri.parse(url));
                    startActivity(whatsApp);
                }else {
                    Toast.makeText(this, "XƏTA", Toast.LENGTH_SHORT).show();
                }
            }catch (PackageManager.NameNotFoundException e){
                Toast.makeText(this, "XƏTA", Toast.LENGTH_SHORT).show();
            }


        }
    }



    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, which is why this comes
        // ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        r().c(true);
        setContentView(R.layout.mesaj_yaz);
        setTitle("Mesaj Yaz");

        Boolean reklamsiz = readPreferenceBoolean(this, "myPref", "reklamsiz_versiya_idsi");

        mInterstitialAd = new k_2(this);
        mInterstitialAd.d(getResources().getString(R.string.admob_tamekran_yeni));
        mInterstitialAd.b(new e_2(new e_2.a()));



        bannerAdView = findViewById(R.id.adView_altdaaaa);
         inputEditText = findViewById(R.id.inputField);
         messageEditText = findViewById(R.id.msj_et);


        if (mInterstitialAd.a() && !reklamsiz) {
            mInterstitialAd.f();
        }

        // Tapping the right-hand drawable clears the number field
        inputEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Clearing is triggered when the touch is at or past the right edge minus the
                    // end drawable's width. For example, a right edge of 600 and a drawable 48
                    // wide give a threshold of 552.
                    int rightDrawableBounds = inputEditText
                            .getRight()
                            - inputEditText
                            .getCompoundDrawables()[2]
                            .getBounds().width();
                    if (event.getRawX() >= rightDrawableBounds) {
                        inputEditText.setText("");
                        // Returning true consumes the tap so the field does not also handle it,
                        // while other touches fall through with false.
                        return true;

                    }
                }
                return false;
            }
        });


        // The banner is set up only when the no-ads flag is false; every override in the listener
        // passed to it is empty.
        if (!reklamsiz){

            e_2 adRequest = new e_2(new e_2.a());
            bannerAdView.a(adRequest);
            bannerAdView.setAdListener(new c_2(){
                @Override
                public void C() {

                }

                @Override
                public void e() {

                }

                @Override
                public void k() {

                }

                @Override
                public void q(int i) {

                }

                @Override
                public void w() {

                }

                @Override
                public void y() {

                }
            });

        }


    }




    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home item triggers back navigation, yet true is returned for every item, so
        // none reaches the default handling.
        if(menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }


    /**
     * Mode 0 opens the private preference file. A key that was never written reads as false, so
     * ads stay enabled by default.
     */
    public final Boolean readPreferenceBoolean(Context ctx, String preferencename, String key) {
        SharedPreferences sharedPrefs = ctx.getSharedPreferences(preferencename, 0);
        return sharedPrefs.getBoolean(key, false);
    }




    @Override
    public void onPause() {
        Boolean reklamsiz = readPreferenceBoolean(this, "myPref", "reklamsiz_versiya_idsi");

        // Checked again on pause and on resume with the same rule as in onCreate; when the
        // condition fails, only a debug line is logged.
        if (mInterstitialAd.a() && !reklamsiz) {
            mInterstitialAd.f();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Boolean reklamsiz = readPreferenceBoolean(this, "myPref", "reklamsiz_versiya_idsi");

        if (mInterstitialAd.a() && !reklamsiz) {
            mInterstitialAd.f();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }

    }
}
