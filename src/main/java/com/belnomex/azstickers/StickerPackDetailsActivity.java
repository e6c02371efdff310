/*
 * Shows a single pack, received as a parcelled StickerPack extra, and keeps its added state
 * current. onCreate builds the four-column grid and wires the add, Telegram and info buttons. For
 * users without the ad-free purchase it also starts loading an interstitial ad. Every onResume
 * starts a new StickerTask on the pack and onPause cancels it, so a check does not run on after
 * the screen leaves the foreground.
 */
package com.belnomex.azstickers;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.drawee.view.SimpleDraweeView;

import app.listeners.StickerAdapter;
import app.listeners.StickerPack;
import app.listeners.StickerPackActivityBase;
import app.listeners.StickerPackLoader;
import app.listeners.StickerTask;
import app.stickers.ui.ClickDispatcher;
import app.ui.ActionClickListener;

/**
 * The stickers of one pack in a grid, with the add button (or the already-added text), the
 * Telegram link and the info button.
 */
public class StickerPackDetailsActivity extends StickerPackActivityBase implements View.OnClickListener {
    /**
     * Grid column count. Each cell's image size and padding come from dimension resources, not
     * from this number.
     */
    public static final int COLUMN_COUNT = 4;

    public StickerPack stickerPack;
    public View addButton;
    public View alreadyAddedText;
    public MaxInterstitialAd interstitialAd;
    public RecyclerView recyclerView;
    public StickerAdapter stickerAdapter;
    public StickerTask whiteListCheckTask;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_details);
        // Without this extra, the Up arrow stays hidden.
        boolean showUpButton = getIntent().getBooleanExtra("show_up_button", false);
        // This extra is required: if sticker_pack is missing, setTitle below throws a
        // NullPointerException.
        stickerPack = getIntent().getParcelableExtra("sticker_pack");
        getSupportActionBar().setDisplayHomeAsUpEnabled(showUpButton);
        setTitle(stickerPack.name);
        Boolean isAdFree = StickerPackInfoActivity.isAdFree(this);
        // Ad-free users never get an interstitialAd, so the field stays null for them and any code
        // that uses it must allow for that.
        if (!isAdFree) {
            interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.ad_unit_id_interstitial), this);
            interstitialAd.loadAd();
        }

        recyclerView = findViewById(R.id.sticker_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, COLUMN_COUNT));
        // The last argument is the view used for the enlarged sticker preview over the grid.
        stickerAdapter = new StickerAdapter(getLayoutInflater(),
                getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size),
                getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding),
                stickerPack, (SimpleDraweeView) findViewById(R.id.sticker_details_expanded_sticker));
        recyclerView.setAdapter(stickerAdapter);

        addButton = findViewById(R.id.add_to_whatsapp_button);
        addButton.setOnClickListener(new ActionClickListener(this, isAdFree, 3));
        alreadyAddedText = findViewById(R.id.already_added_text);
        View telegramButton = findViewById(R.id.telegram_button);
        // An empty or missing link hides the button entirely rather than leaving it without a
        // listener.
        if (TextUtils.isEmpty(stickerPack.telegramLink)) {
            telegramButton.setVisibility(View.GONE);
        } else {
            telegramButton.setOnClickListener(new ClickDispatcher(this, 13));
        }
        findViewById(R.id.info_button).setOnClickListener(this);
    }

    /**
     * The info button: opens StickerPackInfoActivity with the tray icon and the pack's links.
     */
    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this, StickerPackInfoActivity.class);
        intent.putExtra("sticker_pack_tray_icon",
                StickerPackLoader.getStickerAssetUri(stickerPack.identifier, stickerPack.trayImage).toString());
        intent.putExtra("sticker_pack_website", stickerPack.publisherWebsite);
        intent.putExtra("sticker_pack_email", stickerPack.publisherEmail);
        intent.putExtra("sticker_pack_privacy_policy", stickerPack.privacyPolicyWebsite);
        intent.putExtra("sticker_pack_license_agreement", stickerPack.licenseAgreementWebsite);
        startActivity(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new task each time, because an AsyncTask instance can only be executed once.
        whiteListCheckTask = new StickerTask(this);
        // Passes the one-element array as the varargs array itself, so the task receives the pack
        // as its single parameter.
        whiteListCheckTask.execute((Object[]) new StickerPack[]{stickerPack});
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The isCancelled check avoids cancelling twice; cancel(true) may interrupt the task's
        // background thread.
        if (whiteListCheckTask != null && !whiteListCheckTask.isCancelled()) {
            whiteListCheckTask.cancel(true);
        }
    }
}
