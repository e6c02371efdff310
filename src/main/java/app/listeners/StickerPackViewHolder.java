/*
 * Holds the views of one pack row, looked up once when the row is inflated, so each bind reads
 * fields instead of searching the view tree.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnomex.azstickers.R;

public final class StickerPackViewHolder extends RecyclerView.ViewHolder
{
    public StickerPackViewHolder(final View view)
    {
        super(view);
        root = view;
        title = view.findViewById(R.id.sticker_pack_title);
        // This field is the view with the publisher id; the adapter writes the publisher name into
        // it and may replace that with badge text.
        newBadge = view.findViewById(R.id.sticker_pack_publisher);
        sizeText = view.findViewById(R.id.sticker_pack_filesize);
        actionButton = view.findViewById(R.id.add_button_on_list);
        previewContainer = view.findViewById(R.id.sticker_packs_list_item_image_list);
        premiumBadge = view.findViewById(R.id.sticker_pack_animation_indicator);
    }

    public final View root;
    public final TextView title;
    public final TextView newBadge;
    public final TextView sizeText;
    public final LinearLayout previewContainer;
    public final ImageView actionButton;
    public final ImageView premiumBadge;
}
