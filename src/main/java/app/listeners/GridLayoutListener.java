/*
 * Recomputes, after each global layout pass of the pack list, how many sticker previews fit in one
 * row and the gap between them, and writes both into the list's adapter. It measures the preview
 * container of the first fully visible row. It therefore needs the activity's layoutManager,
 * recyclerView and adapter to be set before layout happens.
 */
package app.listeners;

import android.view.ViewTreeObserver;

import com.belnomex.azstickers.R;
import com.belnomex.azstickers.StickerPackListActivity;

public final class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final StickerPackListActivity activity;

    public GridLayoutListener(StickerPackListActivity activity)
    {
        this.activity = activity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout()
    {
        final int imageSize = activity.getResources()
                .getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        final int firstPosition = activity.layoutManager.findFirstCompletelyVisibleItemPosition();
        final StickerPackViewHolder stickerPackViewHolder =
           (StickerPackViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(firstPosition);
        // The holder is null when no row is fully visible (position -1) or when that row has no
        // laid-out holder; the pass then does nothing.
        if (stickerPackViewHolder != null) {
            final int measuredWidth = stickerPackViewHolder.previewContainer.getMeasuredWidth();
            // Previews per row: as many as fit, between 1 and 4
            final int perRow = Math.min(4, Math.max(measuredWidth / imageSize, 1));
            final StickerPackAdapter stickerPackAdapter = activity.adapter;
            // Example: width 1000, imageSize 200 gives min(4, 5) = 4 previews and spacing
            // (1000 - 800) / 3 = 66, using integer division.
            stickerPackAdapter.imageSpacing =
                    (perRow > 1) ? (measuredWidth - imageSize * perRow) / (perRow - 1) : 0;
            // The list is rebound only when the count changes; a new imageSpacing on its own is
            // picked up at the next bind.
            if (stickerPackAdapter.previewCount != perRow) {
                stickerPackAdapter.previewCount = perRow;
                stickerPackAdapter.notifyDataSetChanged();
            }
        }
    }
}
