/*
 * Keeps notes.db at schema version 1. SQLiteOpenHelper calls onCreate only when the file does not
 * exist yet. It makes one notes table whose rows get note_id numbers from SQLite and carry a
 * single text column.
 */
package notes;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database that holds the numbers written to from MesajYazNew.
 */
public final class NotesDatabaseHelper extends SQLiteOpenHelper {

    public NotesDatabaseHelper(Context context) {
        super(context, "notes.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE notes (note_id INTEGER PRIMARY KEY AUTOINCREMENT, note_text TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
