/*
 * Holds one sticker cell of the grid, caching its image view found by id so binding and click
 * handlers reach it directly.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnomex.azstickers.R;

public final class StickerViewHolder extends RecyclerView.ViewHolder
{
    public final SimpleDraweeView image;
    public StickerViewHolder( View rootView) {
        super(rootView);
        image = rootView.findViewById(R.id.image);
    }
}
