/*
 * Bridges a font loader's callback to a ChainCleaner, recording the result on the TextAppearance
 * before passing it on.
 */
package app.text.appearance;

import android.graphics.Typeface;

import callbacks.ChainCleaner;
import fonts.FontLoadCallback;

public final class FontRequestAdapter extends FontLoadCallback
{
    public final TextAppearance appearance;
    public final ChainCleaner callback;

    public FontRequestAdapter(final TextAppearance textAppearance,
                final ChainCleaner callback) {
        appearance = textAppearance;
        this.callback = callback;
    }

    @Override // FontLoadCallback
    public final void onRetrievalFailed(final int reason) {
        // Both outcomes set fontFailed, so later fetchFont calls on the same appearance answer
        // from the stored typeface, with cached true, instead of loading again.
        appearance.fontFailed = true;
        callback.onFontRequestFailed(reason);
    }

    @Override // FontLoadCallback
    public final void onFontRetrieved(final Typeface resolvedTypeface) {
        appearance.typeface =
          Typeface.create(resolvedTypeface, appearance.textStyle);
        appearance.fontFailed = true;
        callback.onFontRetrieved(appearance.typeface, false);
    }
}
