/*
 * Closes the adapter's enlarged-sticker preview on any scroll movement, so the preview never stays
 * over cells that have moved away.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Closes the enlarged sticker popup as soon as the grid scrolls.
 */
public final class PopupScrollListener extends RecyclerView.OnScrollListener {
    public final StickerAdapter adapter;

    public PopupScrollListener(StickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        adapter.hidePopup();
    }
}
