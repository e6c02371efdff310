/*
 * Reads a text appearance style resource into fields once, at construction, and later applies them
 * to a TextPaint. A typeface is chosen in two steps: resolveTypeface gives an immediate choice
 * from the family name or the generic index, then fetchFont may load a font resource and deliver
 * it through a callback chain. applyTo styles the paint at once and again when the loaded font
 * arrives.
 */
package app.text.appearance;

import fonts.FontLoadCallback;
import fonts.FontResources;

import attrs.StyleableAttrs;
import callbacks.ChainCleaner;
import resutil.ResourceUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

public final class TextAppearance
{
    public float textSize;
    public Typeface typeface;

    public TextAppearance(final Context context, final int resourceId)
    {
        fontFailed = false;
        // Attributes are read by position in StyleableAttrs.TEXT_APPEARANCE, so these indices must
        // follow that array's order.
        final TypedArray typedArray =
          context.obtainStyledAttributes(resourceId, StyleableAttrs.TEXT_APPEARANCE);
        textSize = typedArray.getDimension(0, 0.0F);
        textColor =
          ResourceUtils.getColorStateList(context, typedArray, 3);
        ResourceUtils.getColorStateList(context, typedArray, 4);
        ResourceUtils.getColorStateList(context, typedArray, 5);
        textStyle = typedArray.getInt(2, 0);
        typefaceIndex = typedArray.getInt(1, 1);
        // Index 12 is used when it has a value; otherwise index 10 supplies both the font resource
        // id and the family string.
        int n = 12;
        if (!typedArray.hasValue(12))
        {
            n = 10;
        }
        fontResId = typedArray.getResourceId(n, 0);
        fontFamily = typedArray.getString(n);
        typedArray.getBoolean(14, false);
        shadowColor =
          ResourceUtils.getColorStateList(context, typedArray, 6);
        shadowDx = typedArray.getFloat(7, 0.0F);
        shadowDy = typedArray.getFloat(8, 0.0F);
        shadowRadius = typedArray.getFloat(9, 0.0F);
        typedArray.recycle();
        final TypedArray typedArray2 =
          context.obtainStyledAttributes(resourceId, StyleableAttrs.LETTER_SPACING);
        // Letter spacing is applied later only when the attribute was present, so an absent value
        // leaves the paint's spacing as it was rather than forcing 0.
        letterSpacingEnabled = typedArray2.hasValue(0);
        letterSpacing = typedArray2.getFloat(0, 0.0F);
        typedArray2.recycle();
    }

    public final ColorStateList textColor;
    public final int typefaceIndex;
    public final String fontFamily;
    public final int fontResId;
    public final int textStyle;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final ColorStateList shadowColor;
    public final boolean letterSpacingEnabled;
    public final float letterSpacing;
    public boolean fontFailed;

    public final void resolveTypeface() {
        // A family name is tried first. Otherwise the generic index picks the base, which defaults
        // to 1 when unset: 1 sans-serif, 2 serif, 3 monospace, anything else the default face. A
        // typeface already set is never replaced here.
        if (this.typeface == null && fontFamily != null)
        {
            this.typeface = Typeface.create(fontFamily, textStyle);
        }
        if (this.typeface == null)
        {
            Typeface typeface;
            switch (typefaceIndex) {
                default:
                    typeface = Typeface.DEFAULT;
                    break;
                case 3:
                    typeface = Typeface.MONOSPACE;
                    break;
                case 2:
                    typeface = Typeface.SERIF;
                    break;
                case 1:
                    typeface = Typeface.SANS_SERIF;
                    break;
            }
            this.typeface = Typeface.create(typeface, textStyle);
        }
    }

    public final void fetchFont(final Context context, final ChainCleaner callback) {
        resolveTypeface();
        final int fontResId = this.fontResId;
        // With no font resource there is nothing to load, so the resolved typeface is delivered
        // synchronously, with cached true.
        if (fontResId == 0)
        {
            fontFailed = true;
        }
        if (fontFailed)
        {
            callback.onFontRetrieved(typeface, true);
            return;
        }
        try
        {
            final FontLoadCallback callbackWrapper =
              new FontRequestAdapter(this, callback);
            if (context.isRestricted())
            {
                // A restricted context skips loading and reports failure code -4 through the
                // wrapper.
                callbackWrapper.reportFailure(-4);
            }
            else
            {
                FontResources.loadFont(context, fontResId, new TypedValue(), 0, callbackWrapper, false);
            }
        }
        catch (final Resources.NotFoundException ex)
        {
            // Each failure also sets fontFailed, so later calls deliver the resolved typeface
            // instead of trying to load again.
            fontFailed = true;
            callback.onFontRequestFailed(1);
        }
        catch (final Exception ex2)
        {
            Log.d("TextAppearance", "Error loading font " + fontFamily, ex2);
            fontFailed = true;
            callback.onFontRequestFailed(-3);
        }
    }

    public final void applyTo(final Context context, final TextPaint textPaint,
                final ChainCleaner cleaner) {
        resolveTypeface();
        applyStyleToPaint(textPaint, typeface);
        // The paint is styled with the resolved typeface before fetching, so it is usable even if
        // the font arrives later; PaintFontCallback restyles it when it does.
        fetchFont(context, new PaintFontCallback(this, textPaint, cleaner));
        final ColorStateList textColor = this.textColor;
        // Colors come from the state list for the paint's drawableState, falling back to the
        // list's default color. Without a list, the text is opaque black (-16777216 is 0xFF000000)
        // and the shadow color is 0.
        textPaint.setColor((textColor != null) ?
                textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor()) :
                -16777216);
        final ColorStateList shadowColor = this.shadowColor;
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy,
          (shadowColor != null) ?
                shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor()) : 0);
    }

    public final void applyStyleToPaint(final TextPaint textPaint,
                final Typeface typeface) {
        textPaint.setTypeface(typeface);
        // Styles the typeface itself lacks are faked on the paint
        final int n = textStyle & (~typeface.getStyle());
        textPaint.setFakeBoldText((n & 0x1) != 0x0);
        textPaint.setTextSkewX(((n & 0x2) != 0x0) ? -0.25f : 0.0f);
        textPaint.setTextSize(textSize);
        if (letterSpacingEnabled)
        {
            textPaint.setLetterSpacing(letterSpacing);
        }
    }
}
