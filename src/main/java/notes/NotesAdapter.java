/*
 * Binds a list of Note objects to rows that are each a single TextView. activity, notes and
 * clickListener are public fields the owner must set before the list is shown: notes gives the
 * item count and activity is used for inflation.
 */
package notes;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnomex.azstickers.R;

import java.util.ArrayList;

/**
 * Shows each saved number in a note_row. A tapped row goes to clickListener, which is read at tap
 * time, with the row's ViewHolder as the view's tag.
 */
public final class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.NoteViewHolder> {
    public Activity activity;
    public ArrayList<Note> notes;
    public View.OnClickListener clickListener;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return notes.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(NoteViewHolder holder, int position) {
        holder.text.setText(notes.get(position).noteText);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.note_row, parent, false);
        NoteViewHolder holder = new NoteViewHolder(view);
        // The tag lets the click handler reach the holder, and through it the adapter position,
        // from the clicked view alone.
        view.setTag(holder);
        // The lambda delegates instead of passing clickListener directly, so a listener that is
        // still null when the row is created does not leave the row without a handler.
        view.setOnClickListener(v -> clickListener.onClick(v));
        return holder;
    }

    public static final class NoteViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public NoteViewHolder(View view) {
            super(view);
            // The cast requires the root view of note_row to be a TextView.
            this.text = (TextView) view;
        }
    }
}
