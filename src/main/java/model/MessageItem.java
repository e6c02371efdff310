/*
 * Immutable holder for one message's final text, set once at construction.
 */
package model;

/**
 * One ready-made message row: the text shown and shared, with any "---" already filled.
 */
public final class MessageItem {
    public final String text;

    public MessageItem(String text) {
        this.text = text;
    }
}
