/*
 * Runs a screen that opens a chat in WhatsApp, WhatsApp Business or a wa.me web link for a phone
 * number and message, and keeps each dialled number as a row in a local SQLite "notes" table. The
 * number is built by binding the phone field to a CountryCodePicker, and the radio buttons choose
 * the target. contactOnWhatsApp saves the number through saveNote and then rebuilds the list
 * through loadNotes, which rereads the whole table into a fresh adapter each time. Unless a saved
 * preference flag is set, a banner and an interstitial are loaded, and failed loads are retried
 * after growing delays kept in one shared counter.
 */
package com.belnomex.azstickers;

import notes.Note;
import notes.NotesAdapter;
import notes.NotesDatabaseHelper;

import app.listeners.MessageClickListener;
import app.ui.LoadRetryTask;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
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
import com.hbb20.CountryCodePicker;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Implements both AppLovin listener interfaces, so this one activity receives callbacks from the
 * banner and the interstitial alike.
 */
public class MesajYazNew extends AppCompatActivity implements MaxAdListener, MaxAdViewAdListener {

    
    public MaxAdView bannerAd;
    public LinearLayout adContainer;
    public MaxInterstitialAd interstitialAd;
    /**
     * Counts consecutive ad load failures across both ad units; onAdLoadFailed uses it as the
     * exponent of the retry delay.
     */
    public int failedAdLoads;
    /**
     * Replaced as a whole on every loadNotes call and never edited in place.
     */
    public ArrayList notes = new ArrayList();
    public RecyclerView notesList;
    /**
     * The empty string means no note is selected; btn_Delete_Click calls equals on it, so it must
     * never be set to null.
     */
    public String selectedNoteId = "";
    public EditText phoneNumberInput;
    public RadioButton whatsAppRadio, businessRadio, generalRadio;
    public LinearLayout whatsAppRow, generalRow, optionsRow, businessRow;
    public ImageView refreshButton, sendButton, clearButton, infoButton;

    public EditText messageInput;

    /**
     * Reads every row of the "notes" table into Note objects, then installs a new NotesAdapter and
     * layout manager on the list view. The database and helper are closed before the method
     * returns, so the adapter gets only the copied list.
     */
    public final void loadNotes() {
        Context context = getApplicationContext();

        NotesDatabaseHelper dbHelper = new NotesDatabaseHelper(context);

        ArrayList<Note> noteList = new ArrayList();

        SQLiteDatabase dbRead = dbHelper.getReadableDatabase();
        // No selection, grouping or order arguments are passed, so all rows come back in whatever
        // order SQLite returns them.
        Cursor cursor = dbRead.query("notes", new String[] { "note_id", "note_text" }, null, null, null, null, null);

        NotesAdapter adapter;

        while (cursor.moveToNext()){
            String noteId = cursor.getString(cursor.getColumnIndex("note_id"));
            String noteText = cursor.getString(cursor.getColumnIndex("note_text"));
            Note note = new Note();
            note.noteId = noteId;
            note.noteText = noteText;
            noteList.add(note);
        }
        // Reverses the order the cursor returned; if rows arrive in insertion order, the newest
        // saved number ends up at the top.
        Collections.reverse(noteList);
        cursor.close();
        dbRead.close();
        this.notes = noteList;

        // A new adapter is built on each reload, so the list always shows exactly what the table
        // held when it was last read.
        adapter = new NotesAdapter();
        adapter.activity = this;
        adapter.notes = noteList;

        notesList = (RecyclerView)findViewById(R.id.searchResults);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        notesList.setLayoutManager(layoutManager);
        notesList.setHasFixedSize(true);
        notesList.setAdapter(adapter);
        // itemClickListener is set when the activity is constructed, so it is already non-null
        // whenever this line runs.
        adapter.clickListener = this.itemClickListener;

        dbHelper.close();
    }

    public void btn_Delete_Click(View view) {
        // Deletes only the selected note; with an empty selectedNoteId nothing is touched.
        if (!selectedNoteId.equals("")) {
            NotesDatabaseHelper dbHelper = new NotesDatabaseHelper(getApplicationContext());

            // Veritabanını yazılabilir hale getirelim
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            // The id is passed as a bound argument to the "?" placeholder, not joined into the
            // where clause.
            db.delete("notes", "note_id = ?", new String[]{selectedNoteId});

            db.close();

            dbHelper.close();

            // Rereads the table so the deleted row disappears from the list.
            loadNotes();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when no package with that name is visible to
     * this app; that case is turned into false.
     */
    public final boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean isInstalled = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }

    /**
     * An empty phone field only shows a warning dialog. Otherwise the full number and the message
     * are sent to the target picked by the radio buttons. loadNotes runs at the end on both paths.
     */
    public void contactOnWhatsApp(View view) {
        EditText phoneNumberInput = (EditText) findViewById(R.id.phoneEditText);
        if (phoneNumberInput.getText().toString().isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MesajYazNew.this);
            builder.setCancelable(true);
            builder.setTitle(getResources().getString(R.string.warning));
            builder.setMessage(getResources().getString(R.string.pls_type_a_number));

            Dialog dialog = builder.create();
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.show();
        } else {
            CountryCodePicker ccp = findViewById(R.id.ccp);
            // Binding the field to the picker makes getFullNumber return the picker's country code
            // joined to the digits typed in the field.
            ccp.registerCarrierNumberEditText(phoneNumberInput);


            // Assuming the usual picker output of country code and digits with no "+": with
            // country code 994 and typed "501234567" this gives "994501234567".
            String number = ccp.getFullNumber();
            String text = messageInput.getText().toString();

            boolean whatsAppInstalled = isAppInstalled("com.whatsapp");
            boolean whatsAppBusinessInstalled = isAppInstalled("com.whatsapp.w4b");

            // If the checked option's app is not installed, nothing is saved or opened. If no
            // radio is checked, no branch runs either.
            if (whatsAppRadio.isChecked()){
                if (whatsAppInstalled) {
                    openWhatsApp(number, text);
                    saveNote();
                    loadNotes();
                }
            } else if (businessRadio.isChecked()) {
                if (whatsAppBusinessInstalled) {
                    // The number and text were already read into locals, so saveNote clearing the
                    // phone field here does not change what openBusinessWhatsApp sends.
                    saveNote();
                    loadNotes();
                    openBusinessWhatsApp(number, text);
                }
            } else if (generalRadio.isChecked()){
                saveNote();
                loadNotes();
                // No package is set here, so the system picks whichever app handles the https
                // link; Uri.encode turns a space in the text into "%20".
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + number + "?text=" + Uri.encode(text))));
            }

        }

        // Runs again even after a branch has already reloaded the list.
        loadNotes();
    }

    /**
     * Inserts the picker-formatted number into "notes" as note_text and then clears the phone
     * field. It does nothing when the trimmed field is empty.
     */
    public final void saveNote() {
        String note = phoneNumberInput.getText().toString().trim(); // Telefon numarasını alın ve fazladan boşlukları kaldırın

        if (!note.equals("")) {
            // Veritabanı yardımcı sınıfını başlatın
            NotesDatabaseHelper dbHelper = new NotesDatabaseHelper(getApplicationContext());

            // This local shadows the field of the same name; both are looked up from the same view
            // id.
            EditText phoneNumberInput = (EditText) findViewById(R.id.phoneEditText);

            CountryCodePicker ccp = findViewById(R.id.ccp);
            ccp.registerCarrierNumberEditText(phoneNumberInput);

            // The stored value is rebuilt from the picker, not taken from the raw text: for the
            // example above it becomes "+994501234567".
            note = "+"+ccp.getFullNumber();


            // Veritabanını yazılabilir hale getirelim
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            // Telefon numarasını veritabanına eklemek için ContentValues nesnesi oluşturun
            ContentValues contentValues = new ContentValues();
            contentValues.put("note_text", note.trim()); // Telefon numarasını kaydedin

            // Veritabanına eklemek için insert fonksiyonunu kullanın
            long newRowId = db.insert("notes", null, contentValues);

            // SQLiteDatabase.insert returns -1 on failure instead of throwing, so a failed insert
            // only shows up in the log.
            if (newRowId > -1) {
                Log.i("DatabaseHelper", " kaydedildi");
            } else {
                Log.i("DatabaseHelper", "Not kaydedilemedi");
            }

            // Veritabanı yardımcı sınıfını kapatın
            db.close();

            dbHelper.close();
            // Clearing through the field makes the next saveNote call a no-op until a new number
            // is typed.
            this.phoneNumberInput.setText("");
        }
    }

    /**
     * Builds an api.whatsapp.com send link and points the intent at the WhatsApp Business package,
     * so no chooser is shown.
     */
    public final void openBusinessWhatsApp(String number, String text) {

        PackageManager packageManager = getApplicationContext().getPackageManager();
        Intent intentSend = new Intent(Intent.ACTION_VIEW);
        try {
            // URLEncoder encodes a space as "+", so "hi there" is sent as "hi+there". The
            // exception from an unsupported charset is caught below.
            String encodedMessage = URLEncoder.encode(text, "UTF-8");
            String url = "https://api.whatsapp.com/send?phone=" + number + "&text=" + encodedMessage;
            intentSend.setPackage("com.whatsapp.w4b");
            intentSend.setData(Uri.parse(url));
            // If no activity in that package can handle the link, the call ends without starting
            // anything or showing an error.
            if (intentSend.resolveActivity(packageManager) != null) {
                startActivity(intentSend);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Works the same way as openBusinessWhatsApp, except that the intent targets the regular
     * WhatsApp package.
     */
    public final void openWhatsApp(String number, String text) {
        PackageManager packageManager = getApplicationContext().getPackageManager();
        Intent intentSend = new Intent(Intent.ACTION_VIEW);
        try {
            String encodedMessage = URLEncoder.encode(text, "UTF-8");
            String url = "https://api.whatsapp.com/send?phone=" + number + "&text=" + encodedMessage;
            intentSend.setPackage("com.whatsapp");
            intentSend.setData(Uri.parse(url));
            if (intentSend.resolveActivity(packageManager) != null) {
                startActivity(intentSend);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before the content view is set, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_message);
        getSupportActionBar().hide();

        SharedPreferences prefsGet = getSharedPreferences("myPref", MODE_PRIVATE);
        // When this preference is true, the ad setup block below is skipped and bannerAd and
        // interstitialAd stay null.
        boolean  isPremiumUser = prefsGet.getBoolean("reklamsiz_versiya_idsi", false);

        notesList = findViewById(R.id.searchResults);
        phoneNumberInput = findViewById(R.id.phoneEditText);
        sendButton = findViewById(R.id.apply_search_btn);
        clearButton = findViewById(R.id.btn_clear);
        infoButton = findViewById(R.id.info_btn);
        whatsAppRadio = findViewById(R.id.whatsapp);
        businessRadio = findViewById(R.id.whatsapp_bis);
        generalRadio = findViewById(R.id.threema);
        refreshButton = findViewById(R.id.refreshCode);
        AudienceNetworkAds.initialize(this);

        adContainer = findViewById(R.id.adView3);
        whatsAppRow = findViewById(R.id.whatsapp_row);
        generalRow = findViewById(R.id.whatsapp_row2);
        optionsRow = findViewById(R.id.whatsapp_row1);
        businessRow = findViewById(R.id.whatsapp_bis_row);

        // Each MessageClickListener is built with this activity and an integer code, and one
        // instance is created per view.
        sendButton.setOnClickListener(new MessageClickListener(this, 0));
        messageInput = findViewById(R.id.messageEditText);

        whatsAppRow.setOnClickListener(new MessageClickListener(this, 1));
        businessRow.setOnClickListener(new MessageClickListener(this, 2));
        generalRow.setOnClickListener(new MessageClickListener(this, 3));

        // Ads are only shown to users without the ad-free version
        if (!isPremiumUser) {
            bannerAd = new MaxAdView( getResources().getString(R.string.mesaj_banner_unit_id), this );
            bannerAd.setListener( this );

            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Converts the adaptive banner height from dp to pixels, because LayoutParams take
            // pixels.
            int heightPx = AppLovinSdkUtils.dpToPx( this, MaxAdFormat.BANNER.getAdaptiveSize( this ).getHeight() );

            bannerAd.setLayoutParams( new FrameLayout.LayoutParams( width, heightPx ) );

            bannerAd.setExtraParameter( "adaptive_banner", "true" );

            adContainer.addView( bannerAd );
            bannerAd.loadAd();
            // Create the interstitial ad instance
            interstitialAd = new MaxInterstitialAd( getResources().getString(R.string.mesaj_interstitial_unit_id), this );

            // Set the listener
            interstitialAd.setListener( this );

            // Load the ad
            interstitialAd.loadAd();
        }
        // Hands every touch to the field's own handler and then reports the event as consumed, so
        // it goes no further.
        phoneNumberInput.setOnTouchListener((view, motionEvent) -> {
            view.onTouchEvent(motionEvent);
            return true;
        });
        // Set up button click listeners
        refreshButton.setOnClickListener(new MessageClickListener(this,4));

        // Initialize saved messages RecyclerView
        loadNotes();
    }
    /**
     * Created when the activity is constructed, before onCreate, and given to each adapter that
     * loadNotes builds.
     */
    public final MessageClickListener itemClickListener = new MessageClickListener(this,5);
    // MAX Ad Listener
    @Override
    public final void onAdLoaded(final MaxAd maxAd)
    {
        // A successful load starts the retry delays again at two seconds.
        failedAdLoads = 0;
    }

    /**
     * Banner and interstitial share this listener, so their failures add to the same counter. The
     * counter is reset only by a successful load.
     */
    @Override
    public final void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        // Retry with exponentially higher delays, up to 64 seconds
        failedAdLoads++;

        // The delay is 2 raised to min(6, failures) seconds: the first failure waits 2 s, the
        // third 8 s, and the sixth and every later one 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, failedAdLoads ) ) );

        // The no-argument Handler posts to the looper of the calling thread.
        new Handler().postDelayed( new LoadRetryTask(this, 24), delayMillis );
    }

    @Override
    public final void onAdDisplayed(final MaxAd ad)
    {
        // Makes the banner container visible only once an ad has been shown.
        adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdHidden(final MaxAd maxAd)
    {

    }

    @Override
    public final void onAdClicked(final MaxAd maxAd)
    {

    }

    @Override
    public final void onAdDisplayFailed(final MaxAd ad, final MaxError error)
    {

    }

    @Override
    public final void onAdExpanded(final MaxAd ad)
    {

    }

    @Override
    public final void onAdCollapsed(final MaxAd ad)
    {

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Only the home/up item triggers back navigation, but true is returned for every item, so
        // each selection counts as handled.
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
