/*
 * A RecyclerView that reports zero top fading-edge strength, so only its bottom edge can be drawn
 * faded.
 */
package com.belnomex.azstickers;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class BottomFadingRecyclerView extends RecyclerView {
    public BottomFadingRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
    @Override
    public float getTopFadingEdgeStrength()
    {
        return 0;
    }
}
