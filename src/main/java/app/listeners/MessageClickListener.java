package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belnomex.azstickers.MesajYazNew;
import com.belnomex.azstickers.R;

import notes.Note;

/**
 * The mode is fixed at construction: 0 back, 1 toggle the message input, 2 confirm deleting all
 * notes, 3 toggle the options row, 4 clear the phone number, any other value opens a chat for the
 * tapped note.
 */
public final class MessageClickListener implements View.OnClickListener {
    public final MesajYazNew activity;
    public final int mode;

    public MessageClickListener(MesajYazNew myn, int i) {
        this.mode = i;
        this.activity = myn;
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.onBackPressed();
                return;
            case 1:
                int i;
                MesajYazNew myn = this.activity;
                // 0 is View.VISIBLE and 8 is View.GONE; the exit icon is shown while the panel is
                // open.
                if (myn.messageInput.getVisibility() == 0) {
                    myn.messageInput.setVisibility(8);
                    i = R.drawable.ic_panel_icon;
                } else {
                    myn.messageInput.setVisibility(0);
                    i = R.drawable.ic_exit_icon;
                }
                myn.clearButton.setImageResource(i);
                return;
            case 2:
                AlertDialog alertDialogCreate = new AlertDialog.Builder(this.activity).setTitle(R.string.delete_all_notes).setMessage(R.string.sure).setPositiveButton(R.string.yes, new DeleteNotesClickListener(this)).setNegativeButton(R.string.no, new DismissClickListener()).create();
                alertDialogCreate.show();
                // Buttons exist only after show(), so colouring them must follow it. -2 is the
                // negative button, -1 the positive, and -16777216 is opaque black, 0xFF000000.
                alertDialogCreate.getButton(-2).setTextColor(-16777216);
                alertDialogCreate.getButton(-1).setTextColor(-16777216);
                return;
            case 3:
                int i2;
                MesajYazNew myn2 = this.activity;
                if (myn2.optionsRow.getVisibility() == 0) {
                    myn2.optionsRow.setVisibility(8);
                    i2 = R.drawable.ic_panel_icon;
                } else {
                    myn2.optionsRow.setVisibility(0);
                    i2 = R.drawable.ic_exit_icon;
                }
                myn2.infoButton.setImageResource(i2);
                return;
            case 4:
                this.activity.phoneNumberInput.setText("");
                return;
            default:
                MesajYazNew myn3 = this.activity;
                // The view's tag must hold the row's ViewHolder, whose adapter position indexes
                // notes.
                Note note = (Note) myn3.notes.get(((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition());
                myn3.selectedNoteId = note.noteId;
                String message = myn3.messageInput.getText().toString();
                boolean whatsAppInstalled = myn3.isAppInstalled("com.whatsapp");
                boolean businessInstalled = myn3.isAppInstalled("com.whatsapp.w4b");
                boolean whatsAppChecked = myn3.whatsAppRadio.isChecked();
                String phone = note.noteText;
                // Only the first checked radio is honoured, in the order WhatsApp, Business,
                // general. If the chosen app is not installed, nothing happens and the note is not
                // saved.
                if (whatsAppChecked) {
                    if (whatsAppInstalled) {
                        myn3.openWhatsApp(phone, message);
                        myn3.saveNote();
                        myn3.loadNotes();
                        return;
                    }
                    return;
                }
                if (myn3.businessRadio.isChecked()) {
                    if (businessInstalled) {
                        // For Business the note is saved and the list reloaded before the chat
                        // opens; for WhatsApp, after it.
                        myn3.saveNote();
                        myn3.loadNotes();
                        myn3.openBusinessWhatsApp(phone, message);
                        return;
                    }
                    return;
                }
                // The general option uses a wa.me web link and needs no app check.
                if (myn3.generalRadio.isChecked()) {
                    myn3.saveNote();
                    myn3.loadNotes();
                    // the message is encoded so that characters such as '&' or '#' stay part of the text
                    myn3.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://wa.me/" + phone + "?text=" + Uri.encode(message))));
                }
                return;
        }
    }
}
