/*
 * Serves sticker pack metadata, per-pack sticker lists and sticker image files from the
 * contents.json asset and the asset folders named by pack identifiers. onCreate fills the shared
 * UriMatcher, and getStickerPackList parses contents.json on first use and caches the result.
 * query, getType and openAssetFile all branch on the matcher's integer codes: 1 for all pack
 * metadata, 2 for one pack's metadata, 3 for a pack's sticker list, 4 for a sticker file and 5 for
 * a tray image. Inserts, updates and deletes are rejected.
 */
package com.belnomex.azstickers;

import parser.StickerJsonParser;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.listeners.ParcelableItem;
import app.listeners.StickerPack;

public class StickerContentProvider extends ContentProvider {

    /**
     * Resolves to the "metadata" path under the provider authority, the same path registered as
     * code 1 in onCreate.
     */
    public static final Uri metadataUri = new Uri.Builder().scheme("content").authority("com.example.azestickers.stickercontentprovider").appendPath("metadata").build();

    /**
     * Static and filled in onCreate, so match returns NO_MATCH for every URI until onCreate has
     * run.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Stays null until getStickerPackList first parses contents.json.
     */
    public ArrayList<StickerPack> stickerPackList;

    @Override
    public final String getType(Uri uri) {
        // Codes 1 and 3 return directory MIME types, code 2 an item type, code 4 "image/webp" and
        // code 5 "image/png". Any other code throws.
        int match = uriMatcher.match(uri);
        if (match != 1) {
            if (match != 2) {
                if (match != 3) {
                    if (match != 4) {
                        if (match != 5) {
                            throw new IllegalArgumentException("Unknown URI: " + uri);
                        }
                        return "image/png";
                    }
                    return "image/webp";
                } else {
                    return "vnd.android.cursor.dir/vnd.com.example.azestickers.stickercontentprovider.stickers";
                }
            } else {
                return "vnd.android.cursor.item/vnd.com.example.azestickers.stickercontentprovider.metadata";
            }
        }
        return "vnd.android.cursor.dir/vnd.com.example.azestickers.stickercontentprovider.metadata";
    }

    public final MatrixCursor buildMetadataCursor(Uri uri, List<StickerPack> stickerPacks) {
        // Each row must add values in the same order as these 14 column names, because
        // MatrixCursor rows are filled by position.
        MatrixCursor matrixCursor = new MatrixCursor(new String[]{"sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link", "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website", "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers", "link_tlgrm", "animated_sticker_pack"});

        for (StickerPack stickerPack : stickerPacks) {
            matrixCursor.newRow()
                    .add(stickerPack.identifier)
                    .add(stickerPack.name)
                    .add(stickerPack.publisher)
                    .add(stickerPack.trayImage)
                    .add(stickerPack.playStoreLink)
                    .add(stickerPack.iosAppLink)
                    .add(stickerPack.publisherEmail)
                    .add(stickerPack.publisherWebsite)
                    .add(stickerPack.privacyPolicyWebsite)
                    .add(stickerPack.licenseAgreementWebsite)
                    .add(stickerPack.imageDataVersion)
                    .add(stickerPack.willNotCacheStickers ? 1 : 0)
                    .add(stickerPack.telegramLink)
                    .add(stickerPack.animated ? 1 : 0);
        }
        // Registers the URI so that observers watching it can be told about changes.
        matrixCursor.setNotificationUri(Objects.requireNonNull(getContext()).getContentResolver(), uri);
        return matrixCursor;
    }

    /**
     * The provider is read-only: delete, insert and update all throw.
     */
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public final boolean onCreate() {
        Context context = Objects.requireNonNull(getContext());
        // The authority must start with the app's package name. A package named
        // "com.example.azestickers" passes, while any other package name makes provider creation
        // fail.
        if (!"com.example.azestickers.stickercontentprovider".startsWith(context.getPackageName())) {
            throw new IllegalStateException("your authority (com.example.azestickers.stickercontentprovider) for the content provider should start with your package name: " + getContext().getPackageName());
        }
        //the call to get the metadata for the sticker packs.
        uriMatcher.addURI("com.example.azestickers.stickercontentprovider", "metadata", 1);

        //the call to get the metadata for single sticker pack. * represents the identifier
        uriMatcher.addURI("com.example.azestickers.stickercontentprovider", "metadata/*", 2);

        //gets the list of stickers for a sticker pack, * represents the identifier.
        uriMatcher.addURI("com.example.azestickers.stickercontentprovider", "stickers/*", 3);

        // Reading the pack list here parses contents.json while the provider is being created, so
        // a bad file makes onCreate throw. Asset URIs are registered per file, so a file name
        // missing from contents.json never matches code 4 or 5.
        for (StickerPack stickerPack : getStickerPackList()) {
            uriMatcher.addURI("com.example.azestickers.stickercontentprovider", "stickers_asset/" + stickerPack.identifier + "/" + stickerPack.trayImage, 5);

            for (ParcelableItem sticker : (List<ParcelableItem>) stickerPack.stickers) {
                uriMatcher.addURI("com.example.azestickers.stickercontentprovider", "stickers_asset/" + stickerPack.identifier + "/" + sticker.name, 4);
            }
        }

        return true;
    }

    @Override
    public final AssetFileDescriptor openAssetFile(Uri uri, String mode) {
        int matchCode = uriMatcher.match(uri);
        // Only URIs registered as code 4 or 5 can be opened; everything else gets null.
        if (matchCode != 4 && matchCode != 5) {
            return null;
        }
        AssetManager assetManager = Objects.requireNonNull(getContext()).getAssets();
        final List<String> pathSegments = uri.getPathSegments();
        // An asset URI must have exactly three segments, "stickers_asset", the identifier and the
        // file name, which are read from the end.
        if (pathSegments.size() != 3) {
            throw new IllegalArgumentException("path segments should be 3, uri is: " + uri);
        }
        String fileName = pathSegments.get(pathSegments.size() - 1);
        final String identifier = pathSegments.get(pathSegments.size() - 2);
        if (TextUtils.isEmpty(identifier)) {
            throw new IllegalArgumentException("identifier is empty, uri: " + uri);
        }
        if (TextUtils.isEmpty(fileName)) {
            throw new IllegalArgumentException("file name is empty, uri: " + uri);
        }
        //making sure the file that is trying to be fetched is in the list of stickers.
        for (StickerPack stickerPack : getStickerPackList()) {
            if (identifier.equals(stickerPack.identifier)) {
                if (fileName.equals(stickerPack.trayImage)) {
                    return fetchFile(uri, assetManager, fileName, identifier);
                } else {
                    for (ParcelableItem sticker : (List<ParcelableItem>) stickerPack.stickers) {
                        if (fileName.equals(sticker.name)) {
                            return fetchFile(uri, assetManager, fileName, identifier);
                        }
                    }
                }
            }
        }
        // Reached only when no pack with this identifier lists the file.
        return null;
    }

    // Reads the sticker packs from contents.json once and caches them
    public final ArrayList<StickerPack> getStickerPackList() {
        // Only the first call parses; later calls return the cached list. The whole parse runs
        // inside a lock on the provider.
        if (stickerPackList == null) {
            Context context = Objects.requireNonNull(getContext());
            synchronized (this) {
                try (InputStream stream = context.getAssets().open("contents.json");
                     JsonReader reader = new JsonReader(new InputStreamReader(stream))) {
                    stickerPackList = StickerJsonParser.parseStickerPacks(reader);
                } catch (IOException | IllegalStateException e) {
                    // Read and parse errors are rethrown as an unchecked exception that carries
                    // the original cause.
                    throw new RuntimeException("contents.json file has some issues: " + e.getMessage(), e);
                }
            }
        }
        return stickerPackList;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (uriMatcher.match(uri)) {
            case 1: {
                return buildMetadataCursor(uri, getStickerPackList());
            }
            case 2: {
                // If no pack has this identifier, packsToSend stays empty and the cursor has
                // columns but no rows.
                String identifier = uri.getLastPathSegment();
                List<StickerPack> packsToSend = new ArrayList<>();
                for (StickerPack stickerPack : getStickerPackList()) {
                    if (identifier.equals(stickerPack.identifier)) {
                        packsToSend = Collections.singletonList(stickerPack);
                        break;
                    }
                }
                return buildMetadataCursor(uri, packsToSend);
            }
            case 3: {
                // Each sticker of the matching pack becomes one row. An unknown identifier gives a
                // cursor with no rows.
                String identifier = uri.getLastPathSegment();
                MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
                for (StickerPack stickerPack : getStickerPackList()) {
                    if (identifier.equals(stickerPack.identifier)) {
                        for (ParcelableItem sticker : (List<ParcelableItem>) stickerPack.stickers) {
                            // The tags are joined with commas, so tags ["a", "b"] become "a,b" in
                            // the emoji column.
                            cursor.addRow(new Object[]{sticker.name, TextUtils.join(",", sticker.tags)});
                        }
                    }
                }
                cursor.setNotificationUri(Objects.requireNonNull(getContext()).getContentResolver(), uri);
                return cursor;
            }
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    public final AssetFileDescriptor fetchFile(
            Uri uri,
            AssetManager assetManager,
            String fileName, String identifier) {
        AssetFileDescriptor assetFileDescriptor = null;
        try {
            // Opens the file at "<identifier>/<fileName>" inside the assets. openFd throws
            // IOException when the asset cannot be opened as a file descriptor, and that case is
            // logged with null returned.
            assetFileDescriptor = assetManager.openFd(identifier + "/" + fileName);
        } catch (IOException e) {
            Log.e(Objects.requireNonNull(getContext()).getPackageName(), "IOException when getting asset file, uri:" + uri, e);
        }
        return assetFileDescriptor;
    }

}
