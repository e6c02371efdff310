/*
 * Handles taps on the MesajYazNew screen; the int mode given at construction picks one of six
 * actions. Modes 0 to 4 go back, show or hide the message input or the options row (swapping the
 * matching button icon), ask before deleting all notes, or clear the phone number. Any other mode
 * is the per-row send: it reads the tapped note's text as a phone number and sends the typed
 * message through WhatsApp, WhatsApp Business or a wa.me web link, chosen by the checked radio
 * button, saving and reloading notes along the way.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belnomex.azstickers.MesajYazNew;
import com.belnomex.azstickers.R;

import notes.Note;

public final class MessageClickListener implements View.OnClickListener {
    public final MesajYazNew activity;
    public final int mode;

    public MessageClickListener(MesajYazNew activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.onBackPressed();
                return;
            case 1:
                int inputIcon;
                // The exit icon is shown while the panel is open.
                if (this.activity.messageInput.getVisibility() == View.VISIBLE) {
                    this.activity.messageInput.setVisibility(View.GONE);
                    inputIcon = R.drawable.ic_panel_icon;
                } else {
                    this.activity.messageInput.setVisibility(View.VISIBLE);
                    inputIcon = R.drawable.ic_exit_icon;
                }
                // The icon is set after the visibility flip, so it matches the new state: the
                // panel icon after hiding and the exit icon after showing.
                this.activity.clearButton.setImageResource(inputIcon);
                return;
            case 2:
                // Yes goes to DeleteNotesClickListener, which gets this listener so it can reach
                // the activity; No only dismisses the dialog.
                AlertDialog dialog = new AlertDialog.Builder(this.activity).setTitle(R.string.delete_all_notes).setMessage(R.string.sure).setPositiveButton(R.string.yes, new DeleteNotesClickListener(this)).setNegativeButton(R.string.no, new DismissClickListener()).create();
                dialog.show();
                // Buttons exist only after show(), so colouring them must follow it.
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                return;
            case 3:
                int optionsIcon;
                // Same toggle as mode 1, but for optionsRow, with its icon on infoButton.
                if (this.activity.optionsRow.getVisibility() == View.VISIBLE) {
                    this.activity.optionsRow.setVisibility(View.GONE);
                    optionsIcon = R.drawable.ic_panel_icon;
                } else {
                    this.activity.optionsRow.setVisibility(View.VISIBLE);
                    optionsIcon = R.drawable.ic_exit_icon;
                }
                this.activity.infoButton.setImageResource(optionsIcon);
                return;
            case 4:
                this.activity.phoneNumberInput.setText("");
                return;
            default:
                MesajYazNew activity = this.activity;
                // The row's ViewHolder must be stored as the view's tag; its adapter position
                // indexes activity.notes to find the tapped note.
                Note note = (Note) activity.notes.get(((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition());
                activity.selectedNoteId = note.noteId;
                String message = activity.messageInput.getText().toString();
                // Both install checks run up front, though each branch below uses at most one of
                // them.
                boolean whatsAppInstalled = activity.isAppInstalled("com.whatsapp");
                boolean businessInstalled = activity.isAppInstalled("com.whatsapp.w4b");
                boolean whatsAppChecked = activity.whatsAppRadio.isChecked();
                // The note's text serves as the phone number for every send route.
                String phone = note.noteText;
                // The radios are tested in the order WhatsApp, Business, general. The first
                // checked one decides; if its app is not installed, the tap does nothing and the
                // next route is not tried.
                if (whatsAppChecked) {
                    if (whatsAppInstalled) {
                        activity.openWhatsApp(phone, message);
                        // Here the app is opened before the note is saved and notes reloaded; the
                        // Business branch saves and reloads first.
                        activity.saveNote();
                        activity.loadNotes();
                        return;
                    }
                    return;
                }
                if (activity.businessRadio.isChecked()) {
                    if (businessInstalled) {
                        activity.saveNote();
                        activity.loadNotes();
                        activity.openBusinessWhatsApp(phone, message);
                        return;
                    }
                    return;
                }
                // When no radio is checked, the tap has no effect.
                if (activity.generalRadio.isChecked()) {
                    activity.saveNote();
                    activity.loadNotes();
                    // the message is encoded so that characters such as '&' or '#' stay part of the text
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + phone + "?text=" + Uri.encode(message))));
                }
                return;
        }
    }
}
