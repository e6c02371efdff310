/*
 * Receives the outcome of a font request and puts the resulting typeface on the holder's text
 * target, refreshing the target only when the typeface changes. A cancelled flag makes a callback
 * ignore any result delivered after it has been marked.
 */
package app.text.appearance;

import android.graphics.Typeface;

import callbacks.ChainCleaner;
import requests.RequestHolder;
import widgets.TextTarget;

public final class FontApplyCallback extends ChainCleaner
{
    public boolean cancelled;

    public FontApplyCallback(final RequestHolder requestHolder,
                final Typeface typeface) {
        this.typeface = typeface;
        holder = requestHolder;
    }

    public final Typeface typeface;
    public final RequestHolder holder;

    @Override // ChainCleaner
    public final void onFontRequestFailed(final int reason) {
        if (cancelled)
        {
            return;
        }
        final TextTarget target = (TextTarget) holder.target;
        // Cancel any callback still waiting on this target
        final FontApplyCallback pending = target.pendingCallback;
        // Marks whatever callback the target has waiting as cancelled; if that callback is this
        // instance, later deliveries to it return early.
        if (pending != null)
        {
            pending.cancelled = true;
        }
        // This is a reference comparison, so an equal but distinct Typeface object still triggers
        // a refresh.
        if (target.currentTypeface != typeface)
        {
            target.currentTypeface = typeface;
            target.refresh();
        }
    }

    @Override // ChainCleaner
    public final void onFontRetrieved(final Typeface typeface, final boolean cached) {
        if (cancelled)
        {
            return;
        }
        final TextTarget target = (TextTarget) holder.target;
        // Cancel any callback still waiting on this target
        final FontApplyCallback pending = target.pendingCallback;
        if (pending != null)
        {
            pending.cancelled = true;
        }
        if (target.currentTypeface != typeface)
        {
            target.currentTypeface = typeface;
            target.refresh();
        }
    }
}
