/*
 * Binds sticker packs to list rows in a RecyclerView. Each bind fills the texts, rebuilds the row
 * of preview images from scratch, and wires the row and its action button to listeners that carry
 * the pack. previewCount and imageSpacing are written by the grid layout listener and only read
 * here. Until previewCount is above zero, no previews are drawn.
 */
package app.listeners;

import android.content.Context;
import android.net.Uri;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnomex.azstickers.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public final class StickerPackAdapter extends RecyclerView.Adapter
{
    /**
     * Holds StickerPack objects and must be set before the adapter is attached, because
     * getItemCount calls size() on it.
     */
    public List items;
    public Boolean adFree;
    public int imageSpacing;
    public int previewCount;

    @Override // RecyclerView.Adapter
    public final int getItemCount()
    {
        return items.size();
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder,
                final int itemIndex)
    {
        final StickerPackViewHolder viewHolder = (StickerPackViewHolder) holder;
        final StickerPack item = (StickerPack) items.get(itemIndex);
        final Context context = viewHolder.newBadge.getContext();
        final String author = item.publisher;
        final TextView newBadge = viewHolder.newBadge;
        newBadge.setText(author);
        // Read again from shared preferences on every bind, so adFree matches the stored flag as
        // of the latest bind.
        final boolean status = context.getSharedPreferences("myPref", 0).
                                    getBoolean("reklamsiz_versiya_idsi", false);
        adFree = status;
        // The publisher text doubles as a badge. Only an exact match of this marker string makes
        // it visible, with replaced text. Any other text goes INVISIBLE, which keeps its space in
        // the layout.
        if (newBadge.getText().equals("J!DOE ")) {
            newBadge.setVisibility(View.VISIBLE);
            newBadge.setText("  Yeni  ");
        }
        else {
            newBadge.setVisibility(View.INVISIBLE);
        }
        viewHolder.sizeText.setText(Formatter.formatShortFileSize(context, item.size));
        viewHolder.title.setText(item.name);
        viewHolder.root.setOnClickListener(new ClickHandler(item, 1));
        final ViewGroup previewContainer = viewHolder.previewContainer;
        // Holders are recycled, so previews left from an earlier pack must be cleared before new
        // ones are added.
        previewContainer.removeAllViews();
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Caps the previews at the per-row count; for example, previewCount 4 with 2 stickers
        // shows 2.
        final int shownCount = Math.min(previewCount,
                                        item.stickers.size());
        for (int j = 0; j < shownCount; j++) {
            final SimpleDraweeView draweeView = (SimpleDraweeView)
                inflater.inflate(R.layout.sticker_pack_list_item_image, previewContainer, false);
            final String stickerName =
                    item.stickers.get(j).name;
            final Uri uri =
              StickerPackLoader.getStickerAssetUri(item.identifier, stickerName);
            draweeView.setImageURI(uri);
            final LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) draweeView.getLayoutParams();
            // Widens the right margin so the total gap between neighbours equals imageSpacing. For
            // example, spacing 66 with margins 4 and 4 gives an extra 58 and a right margin of 62,
            // and 62 plus the next view's left margin of 4 is 66. The last preview is skipped, and
            // a non-positive extra leaves the margins as inflated. Each view is freshly inflated,
            // so margins never build up across binds.
            final int extraMargin = this.imageSpacing
                            - params.leftMargin
                            - params.rightMargin;
            if (j != shownCount - 1 && extraMargin > 0)
            {
                params.setMargins(params.leftMargin, params.topMargin,
                                params.rightMargin + extraMargin, params.bottomMargin);
                draweeView.setLayoutParams(params);
            }
            previewContainer.addView(draweeView);
        }
        final ImageView actionButton = viewHolder.actionButton;
        // A pack already added gets the added icon, no background and listener mode 0. Any other
        // pack gets the add icon, mode 1 and the theme's selectable item background.
        if (item.added)
        {
            actionButton.setImageResource(R.drawable.ic_pack_added);
            actionButton.setClickable(true);
            actionButton.setOnClickListener(new PackActionListener(this, item, 0));
            actionButton.setBackground(null);
        }
        else
        {
            actionButton.setImageResource(R.drawable.ic_pack_add);
            actionButton.setOnClickListener(new PackActionListener(this, item, 1));
            final TypedValue typedValue = new TypedValue();
            actionButton.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                        typedValue, true);
            actionButton.setBackgroundResource(typedValue.resourceId);
        }
        final int premiumVisibility;
        if (!item.animated) {
            premiumVisibility = View.GONE;
        }
        else {
            premiumVisibility = View.VISIBLE;
        }
        viewHolder.premiumBadge.setVisibility(premiumVisibility);
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
                final int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies the layout params.
        final View view =
                LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.sticker_packs_list_item, parent, false);
        return new StickerPackViewHolder(view);
    }
}
