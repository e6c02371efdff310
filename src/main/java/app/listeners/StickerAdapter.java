/*
 * Feeds a sticker pack's stickers into a RecyclerView grid and holds the state the grid's click
 * listeners share. Each bound cell shows its sticker from an asset URI and gets a
 * StickerActionListener for its position. That listener positions and fills the popup image,
 * updates popupX, popupY, anchorView and clickCount here, and loads interstitialAd. recyclerView
 * is set on attach and cleared on detach, so the popup work assumes the adapter is attached.
 */
package app.listeners;

import android.Manifest;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belnomex.azstickers.R;
import com.belnomex.azstickers.StickerPackDetailsActivity;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.drawee.view.SimpleDraweeView;

public final class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Passed with request code 1 when a save or share tap finds write access missing.
     */
    public static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Number of previews opened since the last ad load; the listener resets it on reaching 5.
     */
    public int clickCount;
    public final String adFreeKey;
    public InterstitialAd interstitialAd;
    public final PopupScrollListener scrollListener;
    public final LayoutInflater inflater;
    public final int itemSize, itemPadding, placeholderRes;
    public RecyclerView recyclerView;
    public final StickerPack pack;
    public final SimpleDraweeView popupImage;
    public View rootView,anchorView;
    public float popupX;
    public float popupY;
    public InterstitialAdCallback adListener;

    public StickerAdapter(LayoutInflater inflater, int itemSize, int itemPadding,StickerPack pack,SimpleDraweeView popupImage) {
        adFreeKey = "reklamsiz_versiya_idsi";
        clickCount = 0;
        // Created once per adapter so the same listener instance can be removed on detach.
        scrollListener = new PopupScrollListener(this);

        this.itemSize = itemSize;
        this.itemPadding = itemPadding;
        this.inflater = inflater;
        placeholderRes =  R.drawable.sticker_placeholder;
        this.pack = pack;
        this.popupImage = popupImage;
    }

    public final void hidePopup() {
        View image = popupImage;
        // Acts only while the popup is visible; by then the listener has set anchorView, which it
        // does before showing the popup.
        if (image != null && image.getVisibility() == View.VISIBLE){
            SimpleDraweeView popup = popupImage;
            if (popup == null)
                return;
            anchorView.setVisibility(View.VISIBLE);
            popup.setVisibility(View.INVISIBLE);
            recyclerView.setAlpha(1);
        }
    }

    /**
     * The popup's "add to WhatsApp" button: closes the popup and runs the screen's own add button.
     */
    public final void onPopupAction() {
        // The popup is hidden before the click is forwarded; the cast requires the grid's context
        // to be a StickerPackDetailsActivity.
        hidePopup();
        ((StickerPackDetailsActivity) recyclerView.getContext()).addButton.performClick();
    }

    @Override
    public final int getItemCount() {
        return pack.stickers.size();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
        // The placeholder goes in first because the holder may be reused from another position.
        stickerViewHolder.image.setImageResource(placeholderRes);
        StickerPack pack = this.pack;
        Uri imageUri = StickerPackLoader.getStickerAssetUri(pack.identifier, pack.stickers.get(position).name);
        stickerViewHolder.image.setImageURI(imageUri);

            // The listener captures this bind's position and holder, and each rebind replaces it.
            stickerViewHolder.image.setOnClickListener(new StickerActionListener(this, position, stickerViewHolder));
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // rootView ends up as the most recently inflated cell; the rest of the code uses only its
        // context and resources.
        rootView = inflater.inflate(R.layout.sticker_image_item, parent, false);
        // The ad-free flag is checked again before an ad is loaded
        rootView.getContext().getSharedPreferences("myPref", 0).getBoolean(adFreeKey, false);
         StickerViewHolder stickerViewHolder = new StickerViewHolder(rootView);
        SimpleDraweeView image = stickerViewHolder.image;
        ViewGroup.LayoutParams params = image.getLayoutParams();
        // Cells are square, with itemSize on each side.
        params.height = itemSize;
        params.width = itemSize;
        image.setLayoutParams(params);
        int padding = itemPadding;
        image.setPadding(padding, padding, padding, padding);
        // Each new holder also initialises the ad SDK and replaces interstitialAd and adListener,
        // so the ad from the last created holder is the one the listener loads.
        AudienceNetworkAds.initialize(rootView.getContext());
        interstitialAd = new InterstitialAd(rootView.getContext(), rootView.getResources().getString(R.string.fb_interstitial_placement_id));
        adListener = new InterstitialAdCallback(this);
        return stickerViewHolder;
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Removing the listener and clearing the reference keeps the adapter from holding on to a
        // detached grid.
        recyclerView.removeOnScrollListener(scrollListener);
        this.recyclerView = null;
    }
}
