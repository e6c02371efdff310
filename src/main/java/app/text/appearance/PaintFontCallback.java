/*
 * Sits in front of another callback: when a font arrives, it restyles the given TextPaint with it,
 * then forwards both outcomes unchanged.
 */
package app.text.appearance;

import android.graphics.Typeface;
import android.text.TextPaint;

import callbacks.ChainCleaner;

public final class PaintFontCallback extends ChainCleaner
{
    public PaintFontCallback(final TextAppearance textAppearance, final TextPaint textPaint,
                final ChainCleaner delegate) {
        appearance = textAppearance;
        paint = textPaint;
        callback = delegate;
    }

    public final ChainCleaner callback;
    public final TextPaint paint;
    public final TextAppearance appearance;

    @Override // ChainCleaner
    public final void onFontRequestFailed(final int reason) {
        callback.onFontRequestFailed(reason);
    }

    @Override // ChainCleaner
    public final void onFontRetrieved(final Typeface typeface,
                final boolean cached) {
        // Styling comes first, so the paint already holds the new typeface when the next callback
        // runs.
        appearance.applyStyleToPaint(paint, typeface);
        callback.onFontRetrieved(typeface, cached);
    }
}
