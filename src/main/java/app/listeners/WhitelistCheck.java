/*
 * Decides whether a pack counts as added by asking each installed and enabled WhatsApp variant.
 * isPackageInstalled filters out apps that are missing or disabled. isStickerPackWhitelistedInApp
 * asks one app's whitelist-check provider, passing this app's authority and the pack identifier as
 * query parameters. isWhitelisted combines the two, so an app that is absent never blocks the
 * result.
 */
package app.listeners;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * Asks WhatsApp (consumer and business app) whether a pack is already added, through the
 * whitelist-check provider each app exposes.
 */
public final class WhitelistCheck {
    public static final String CONSUMER_PACKAGE = "com.whatsapp";
    public static final String BUSINESS_PACKAGE = "com.whatsapp.w4b";

    /**
     * True only when every installed WhatsApp app has the pack; false when none is installed.
     */
    public static boolean isWhitelisted(Context context, String identifier) {
        PackageManager packageManager = context.getPackageManager();
        boolean consumerInstalled = isPackageInstalled(packageManager, CONSUMER_PACKAGE);
        boolean businessInstalled = isPackageInstalled(packageManager, BUSINESS_PACKAGE);
        if (!consumerInstalled && !businessInstalled) {
            return false;
        }
        // Worked cases: with only the consumer app installed and holding the pack, the result is
        // true. With both apps installed and only the business app holding it, the result is
        // false.
        return (!consumerInstalled || isStickerPackWhitelistedInApp(context, identifier, CONSUMER_PACKAGE))
                && (!businessInstalled || isStickerPackWhitelistedInApp(context, identifier, BUSINESS_PACKAGE));
    }

    public static boolean isPackageInstalled(PackageManager packageManager, String packageName) {
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            // A disabled app counts as not installed, so it is neither asked nor required.
            return applicationInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isStickerPackWhitelistedInApp(Context context, String identifier, String packageName) {
        Uri uri = new Uri.Builder().scheme("content").authority(packageName + ".provider.sticker_whitelist_check")
                .appendPath("is_whitelisted")
                .appendQueryParameter("authority", StickerPackLoader.AUTHORITY)
                .appendQueryParameter("identifier", identifier).build();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            // No cursor, no row, or a result other than 1 all read as not added. A missing result
            // column throws IllegalArgumentException.
            return cursor != null && cursor.moveToFirst()
                    && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
        }
    }
}
