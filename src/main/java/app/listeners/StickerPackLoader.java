/*
 * Builds the full in-memory list of sticker packs by querying this app's own content provider.
 * fetchStickerPacks first reads the metadata cursor into StickerPack objects. Then, for each pack,
 * fetchStickers queries that pack's sticker rows, and each sticker file is opened through its
 * asset URI only to read its length. Those lengths give both the size of each sticker and the size
 * of each pack.
 */
package app.listeners;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.belnomex.azstickers.StickerContentProvider;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the sticker packs back through StickerContentProvider, the same way WhatsApp reads them,
 * and measures each sticker file.
 */
public final class StickerPackLoader {
    /**
     * Used to build the query URIs here, and sent as the authority in the add and whitelist-check
     * requests.
     */
    public static final String AUTHORITY = "com.example.azestickers.stickercontentprovider";

    /**
     * Every pack with its stickers; each sticker's size holds its file's bytes, the pack's size
     * all of them together.
     */
    public static ArrayList<StickerPack> fetchStickerPacks(Context context) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        ArrayList<StickerPack> packs = new ArrayList<>();
        try (Cursor cursor = resolver.query(StickerContentProvider.metadataUri, null, null, null, null)) {
            // A null cursor means the provider could not be reached; the code treats that as fatal
            // rather than as an empty pack list.
            if (cursor == null) {
                throw new IllegalStateException("could not fetch from content provider, " + AUTHORITY);
            }
            while (cursor.moveToNext()) {
                // Column positions are fixed. 0 to 3 are identifier, name, publisher and tray
                // image; 4 and 5 are the two store links; 6 to 10 are email, website, privacy
                // policy, license and image data version; 12 is the Telegram link. Columns 11 and
                // 13 are integer flags that read as true only when they are exactly 1.
                StickerPack pack = new StickerPack(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(6), cursor.getString(7), cursor.getString(8),
                        cursor.getString(9), cursor.getString(10), cursor.getInt(11) == 1, cursor.getString(12),
                        cursor.getInt(13) == 1);
                pack.playStoreLink = cursor.getString(4);
                pack.iosAppLink = cursor.getString(5);
                packs.add(pack);
            }
        }
        // Runs after the metadata cursor has been closed; each pack's sticker query and file opens
        // then use the resolver one at a time.
        for (StickerPack pack : packs) {
            pack.stickers = fetchStickers(resolver, pack.identifier);
            for (ParcelableItem sticker : pack.stickers) {
                try (AssetFileDescriptor fd = resolver.openAssetFileDescriptor(getStickerAssetUri(pack.identifier, sticker.name), "r")) {
                    // A missing descriptor aborts the whole load with an IOException, so one
                    // unreadable file leaves the caller with no packs at all.
                    if (fd == null) {
                        throw new FileNotFoundException("cannot open " + sticker.name + ", sticker pack identifier:" + pack.identifier);
                    }
                    sticker.size = fd.getLength();
                }
                // Example: files of 10, 20 and 30 KB give stickers of those sizes and a pack size
                // of 60 KB.
                pack.size += sticker.size;
            }
        }
        return packs;
    }

    public static List<ParcelableItem> fetchStickers(ContentResolver resolver, String identifier) {
        Uri uri = new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath("stickers").appendPath(identifier).build();
        List<ParcelableItem> stickers = new ArrayList<>();
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            while (cursor.moveToNext()) {
                String emojis = cursor.getString(1);
                // A null or empty emoji string gives an empty list rather than one empty entry.
                // Otherwise "a,b" splits into ["a","b"] with no trimming, and Arrays.asList
                // returns a fixed-size list.
                stickers.add(new ParcelableItem(cursor.getString(0), TextUtils.isEmpty(emojis)
                        ? new ArrayList<String>() : Arrays.asList(emojis.split(","))));
            }
        }
        return stickers;
    }

    /**
     * content://AUTHORITY/stickers_asset/identifier/fileName, the form the provider serves files under.
     */
    public static Uri getStickerAssetUri(String identifier, String fileName) {
        return new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath("stickers_asset")
                .appendPath(identifier).appendPath(fileName).build();
    }
}
