/*
 * Checks a parsed StickerPack in a fixed order and stops at the first rule broken: identifier,
 * name and publisher, tray image, links, sticker count, then each sticker's emoji count and size.
 * validate is the entry point. checkText and checkUrl test strings only, while checkTray does I/O
 * through the content resolver, which is why validate declares IOException.
 */
package validation;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;

import app.listeners.ParcelableItem;
import app.listeners.StickerPack;
import app.listeners.StickerPackLoader;

/**
 * WhatsApp's rules for a pack; the first rule broken is thrown as IllegalStateException with a
 * message fit to show the user.
 */
public final class StickerPackValidator {
    /**
     * Limits used by validate. The KB values are multiplied by 1024 before they are compared with
     * byte lengths.
     */
    public static final int MAX_STICKERS = 30;
    public static final int MIN_STICKERS = 3;
    public static final int CHAR_COUNT_MAX = 128;
    public static final long TRAY_IMAGE_FILE_SIZE_MAX_KB = 50;
    public static final long STATIC_STICKER_FILE_SIZE_MAX_KB = 100;
    public static final long ANIMATED_STICKER_FILE_SIZE_MAX_KB = 500;
    public static final int MAX_EMOJIS = 3;

    public static void validate(Context context, StickerPack pack) throws IOException {
        // The identifier is checked first because every later message quotes it. It must hold 1 to
        // 128 letters, digits, underscores, hyphens, dots or spaces, so a null or empty identifier
        // fails here.
        if (TextUtils.isEmpty(pack.identifier) || pack.identifier.length() > CHAR_COUNT_MAX
                || !pack.identifier.matches("[a-zA-Z0-9_\\-. ]+")) {
            throw new IllegalStateException("sticker pack identifier is invalid: " + pack.identifier);
        }
        checkText("name", pack.name, pack.identifier);
        checkText("publisher", pack.publisher, pack.identifier);
        if (TextUtils.isEmpty(pack.trayImage)) {
            throw new IllegalStateException("sticker pack tray id is empty, sticker pack identifier:" + pack.identifier);
        }
        checkTray(context, pack);
        checkUrl(pack.publisherWebsite);
        checkUrl(pack.privacyPolicyWebsite);
        checkUrl(pack.licenseAgreementWebsite);
        int count = pack.stickers.size();
        // Both ends are inclusive: 3 and 30 stickers pass, while 2 and 31 fail. The message text
        // states 3 and 30 itself rather than reading the constants.
        if (count < MIN_STICKERS || count > MAX_STICKERS) {
            throw new IllegalStateException("sticker pack sticker count should be between 3 to 30 inclusive, it currently has "
                    + count + ", sticker pack identifier:" + pack.identifier);
        }
        for (ParcelableItem sticker : pack.stickers) {
            if (sticker.tags.size() > MAX_EMOJIS) {
                throw new IllegalStateException("emoji count exceed limit, sticker pack identifier:" + pack.identifier
                        + ", filename:" + sticker.name);
            }
            // Byte limits: an animated pack allows 500 × 1024 = 512000 bytes per sticker and a
            // static one 100 × 1024 = 102400. A static sticker of 102401 bytes fails, while
            // exactly 102400 passes.
            long maxKb = pack.animated ? ANIMATED_STICKER_FILE_SIZE_MAX_KB : STATIC_STICKER_FILE_SIZE_MAX_KB;
            if (sticker.size > maxKb * 1024) {
                throw new IllegalStateException(sticker.name + " should be less than " + maxKb
                        + " KB, sticker pack identifier:" + pack.identifier);
            }
        }
    }

    /**
     * A value of exactly 128 characters passes and one of 129 fails. Null counts as empty.
     */
    public static void checkText(String field, String value, String identifier) {
        if (TextUtils.isEmpty(value) || value.length() > CHAR_COUNT_MAX) {
            throw new IllegalStateException("sticker pack " + field + " is empty or longer than " + CHAR_COUNT_MAX
                    + " characters, sticker pack identifier:" + identifier);
        }
    }

    public static void checkUrl(String url) {
        if (!TextUtils.isEmpty(url) && !url.startsWith("http://") && !url.startsWith("https://")) {
            throw new IllegalStateException("make sure to include http or https in url links, " + url + " is not valid");
        }
    }

    /**
     * Opens the tray image through the provider, as WhatsApp will, and checks its length.
     */
    public static void checkTray(Context context, StickerPack pack) throws IOException {
        Uri uri = StickerPackLoader.getStickerAssetUri(pack.identifier, pack.trayImage);
        // try-with-resources closes the descriptor even when a check below throws. A null
        // descriptor means the resolver had nothing to open for this URI.
        try (AssetFileDescriptor fd = context.getContentResolver().openAssetFileDescriptor(uri, "r")) {
            if (fd == null) {
                throw new IllegalStateException("cannot open tray image " + pack.trayImage + ", sticker pack identifier:"
                        + pack.identifier);
            }
            // The limit is 50 × 1024 = 51200 bytes, and a file of exactly 51200 bytes is still
            // allowed.
            if (fd.getLength() > TRAY_IMAGE_FILE_SIZE_MAX_KB * 1024) {
                throw new IllegalStateException("tray image should be less than " + TRAY_IMAGE_FILE_SIZE_MAX_KB
                        + " KB, sticker pack identifier:" + pack.identifier);
            }
        }
    }
}
