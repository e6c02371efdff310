/*
 * Feeds a RecyclerView from a list of MessageItem objects. onCreateViewHolder inflates
 * R.layout.button_numpad into an ItemViewHolder tied to this adapter, and onBindViewHolder copies
 * each item's text into that holder's label. The stored Context serves both the inflation and the
 * share chooser that a label click opens.
 */
package app.stickers.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import model.MessageItem;

import com.belnomex.azstickers.R;

import java.util.List;

public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A raw List whose elements are cast to MessageItem in onBindViewHolder. It may be null, and
     * getItemCount then reports zero rows.
     */
    public final List items;
    public final Context context;

    public ItemAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        List list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        MessageItem messageItem = (MessageItem) this.items.get(position);
        itemViewHolder.label.setText(messageItem.text);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.button_numpad, viewGroup, false);
        return new ItemViewHolder(this, view);
    }
}
