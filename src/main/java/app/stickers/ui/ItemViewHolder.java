/*
 * Holds one row's label TextView and a reference back to its adapter, and registers a
 * ClickDispatcher with action 0 so that clicking the label shares its text.
 */
package app.stickers.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnomex.azstickers.R;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ItemAdapter adapter;
    public final TextView label;

    public ItemViewHolder(ItemAdapter itemAdapter, View view) {
        super(view);
        this.adapter = itemAdapter;
        this.label = view.findViewById(R.id.button_num);
        this.label.setOnClickListener(new ClickDispatcher(this, 0));
    }
}
