package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Looks up the row's child views once, at creation. root is the whole row and receives the row
 * click.
 */
public final class StickerPackViewHolder extends RecyclerView.ViewHolder
{
    public StickerPackViewHolder(final View view)
    {
        super(view);
        root = view;
        title = view.findViewById(2131362500);
        newBadge = view.findViewById(2131362499);
        sizeText = view.findViewById(2131362494);
        actionButton = view.findViewById(2131361936);
        previewContainer = view.findViewById(2131362501);
        premiumBadge = view.findViewById(2131362493);
    }

    public final View root;
    public final TextView title;
    public final TextView newBadge;
    public final TextView sizeText;
    public final LinearLayout previewContainer;
    public final ImageView actionButton;
    public final ImageView premiumBadge;
}
