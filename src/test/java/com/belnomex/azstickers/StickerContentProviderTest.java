package com.belnomex.azstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerContentProviderTest {
    private static final String BASE = "content://com.example.azestickers.stickercontentprovider/";
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    private Cursor query(String path) {
        // Null projection, selection and sort order request every column with no filter.
        return resolver.query(Uri.parse(BASE + path), null, null, null, null);
    }

    @Test
    public void metadataListsEveryPackOfContentsJson() {
        Cursor all = query("metadata");
        // The whole metadata URI returns one row per pack, and pack "1" comes first.
        assertEquals(2, all.getCount());
        all.moveToFirst();
        assertEquals("1", all.getString(all.getColumnIndexOrThrow("sticker_pack_identifier")));
        assertEquals("Salamlar", all.getString(all.getColumnIndexOrThrow("sticker_pack_name")));
        assertEquals("tray.png", all.getString(all.getColumnIndexOrThrow("sticker_pack_icon")));
        assertEquals("https://t.me/example", all.getString(all.getColumnIndexOrThrow("link_tlgrm")));
        assertEquals("https://play.google.com/store/apps/details?id=com.example.azestickers",
                all.getString(all.getColumnIndexOrThrow("android_play_store_link")));
        // The animated flag is an int column, and it is 0 for this pack.
        assertEquals(0, all.getInt(all.getColumnIndexOrThrow("animated_sticker_pack")));

        Cursor one = query("metadata/2");
        assertEquals(1, one.getCount());
        one.moveToFirst();
        // Reads column 1 by index, which holds the pack name in this cursor.
        assertEquals("Bayram", one.getString(1));
        // An unknown pack id gives an empty cursor, not an exception.
        assertEquals(0, query("metadata/9").getCount());
        // A URI with a pack id returns an item MIME type, not a directory type.
        assertEquals("vnd.android.cursor.item/vnd.com.example.azestickers.stickercontentprovider.metadata",
                resolver.getType(Uri.parse(BASE + "metadata/2")));
    }

    @Test
    public void stickersListFileNamesWithJoinedEmojis() {
        Cursor stickers = query("stickers/1");
        assertEquals(3, stickers.getCount());
        stickers.moveToFirst();
        assertEquals("01.webp", stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name")));
        // A sticker's emojis are joined into one column with a comma and no space.
        assertEquals("😀,👋", stickers.getString(stickers.getColumnIndexOrThrow("sticker_emoji")));
        assertEquals(0, query("stickers/9").getCount());
    }

    @Test
    public void servesListedAssetsAsWebpAndPng() throws Exception {
        Uri sticker = Uri.parse(BASE + "stickers_asset/2/03.webp");
        Uri tray = Uri.parse(BASE + "stickers_asset/2/tray.png");
        // The MIME type follows the file extension: .webp or .png.
        assertEquals("image/webp", resolver.getType(sticker));
        assertEquals("image/png", resolver.getType(tray));
        try (AssetFileDescriptor fd = resolver.openAssetFileDescriptor(sticker, "r")) {
            // The descriptor's length equals the full asset size, as counted by available() on a
            // freshly opened asset stream.
            assertEquals(RuntimeEnvironment.getApplication().getAssets().open("2/03.webp").available(), fd.getLength());
        }
        try (AssetFileDescriptor fd = resolver.openAssetFileDescriptor(tray, "r")) {
            assertTrue(fd.getLength() > 0);
        }
        // A file that the pack does not list gives null, not an exception.
        assertNull(resolver.openAssetFileDescriptor(Uri.parse(BASE + "stickers_asset/2/04.webp"), "r"));
    }

    @Test
    public void unknownUrisAndWritesAreRefused() {
        // query() refuses stickers_asset paths, since they are served only as files, and it
        // refuses unmatched paths too. Both throw IllegalArgumentException with an "Unknown URI: "
        // prefix.
        for (String path : new String[]{"stickers_asset/1/01.webp", "other"}) {
            try {
                query(path);
                fail(path);
            } catch (IllegalArgumentException expected) {
                assertTrue(expected.getMessage().startsWith("Unknown URI: "));
            }
        }
        // The provider is read-only: insert, update and delete all throw
        // UnsupportedOperationException.
        Uri metadata = Uri.parse(BASE + "metadata");
        try {
            resolver.insert(metadata, new ContentValues());
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        try {
            resolver.update(metadata, new ContentValues(), null, null);
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        try {
            resolver.delete(metadata, null, null);
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }
}
