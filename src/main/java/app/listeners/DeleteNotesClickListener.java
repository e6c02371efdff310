/*
 * Handles the Yes button of the delete-all-notes dialog built by MessageClickListener: it empties
 * the notes table, then has the parent's MesajYazNew reload its notes and closes the dialog.
 */
package app.listeners;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import notes.NotesDatabaseHelper;

public final class DeleteNotesClickListener implements DialogInterface.OnClickListener {
    public final MessageClickListener parent;

    public DeleteNotesClickListener(MessageClickListener messageClickListener) {
        this.parent = messageClickListener;
    }

    @Override
    // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        NotesDatabaseHelper notesDatabaseHelper = new NotesDatabaseHelper(this.parent.activity.getApplicationContext());
        SQLiteDatabase writableDatabase = notesDatabaseHelper.getWritableDatabase();
        // A null where clause with null arguments deletes every row of the table.
        writableDatabase.delete("notes", null, null);
        writableDatabase.close();
        notesDatabaseHelper.close();
        // The reload comes after the rows are gone, so the screen shows the emptied list.
        this.parent.activity.loadNotes();
        dialogInterface.dismiss();
    }
}
