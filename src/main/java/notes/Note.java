/*
 * Plain mutable holder; both values are kept as strings, the number included.
 */
package notes;

/**
 * One row of the "notes" table: the row id and the saved number.
 */
public final class Note {
    public String noteId;
    public String noteText;
}
