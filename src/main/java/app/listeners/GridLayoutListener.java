package app.listeners;

import android.content.res.Resources;
import android.view.ViewTreeObserver;

import com.belnomex.azstickers.StickerPackListActivity;

/**
 * After each layout pass, sizes the preview row from a bound holder and updates the adapter's
 * count and spacing.
 */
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
        final Resources resources = activity.getResources();
        final int n = resources.getDimensionPixelSize(2131165631);
        final int f = activity.layoutManager.findFirstCompletelyVisibleItemPosition();
        final StickerPackViewHolder stickerPackViewHolder =
           (StickerPackViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(f);
        // If no holder is bound at that position, nothing changes until a later layout.
        if (stickerPackViewHolder != null) {
            final int measuredWidth = stickerPackViewHolder.previewContainer.getMeasuredWidth();
            // Previews per row: as many as fit, between 1 and 4
            final int min = Math.min(4, Math.max(measuredWidth / n, 1));
            final StickerPackAdapter stickerPackAdapter = activity.adapter;
            // Example: width 1000, n 200 gives min(4, 5) = 4 previews and spacing (1000 - 800) / 3
            // = 66, using integer division.
            stickerPackAdapter.imageSpacing =
                    (min > 1) ? (measuredWidth - n * min) / (min - 1) : 0;
            // The adapter is notified only on a change, so the rebind does not retrigger this
            // listener without end.
            if (stickerPackAdapter.previewCount != min) {
                stickerPackAdapter.previewCount = min;
                stickerPackAdapter.notifyDataSetChanged();
            }
        }
    }
}
