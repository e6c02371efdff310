/*
 * Fakes WhatsApp for the sticker screens under Robolectric. install registers a com.whatsapp
 * package and this class as the provider behind its whitelist-check authority, and its query
 * answers per pack. installLinkApp and installBrowserOnly add https handlers and make starts that
 * nothing resolves fail. Tests call these before a start, resume or click, so the activity sees
 * the new state on its next check.
 */
package com.belnomex.azstickers;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** WhatsApp as the sticker screens see it: the installed app and its whitelist-check provider; and apps that open links. */
public final class WhatsAppFake extends ContentProvider {
    /**
     * Set by install on the instance Robolectric created. An install with no arguments leaves it
     * empty, so every pack reads as not added.
     */
    public List<String> addedPacks;

    /** Installs com.whatsapp, which reports the given pack identifiers as added. */
    public static void install(String... addedPacks) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.whatsapp";
        // Registering the package makes com.whatsapp look installed to the package manager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        // setupContentProvider creates the provider, attaches it under the authority and returns
        // the instance; the added list is then set on that instance.
        Robolectric.setupContentProvider(WhatsAppFake.class, "com.whatsapp.provider.sticker_whitelist_check")
                .addedPacks = Arrays.asList(addedPacks);
    }

    /** Installs an app of the given package that opens https links. */
    public static void installLinkApp(String packageName) {
        // The activity is named packageName.Main, and its filter matches VIEW intents with the
        // default category and an https scheme.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /** Installs a browser for https links, so that a start nothing else handles fails as on a device. */
    public static void installBrowserOnly() {
        installLinkApp("com.example.browser");
        // With activity checking on, a start that no installed activity resolves throws instead of
        // being recorded; the browser keeps plain https views resolvable.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
        // The cursor always has exactly one row. With addedPacks ["1"] and an authority of the
        // app's provider, identifier=1 gives 1, while identifier=2 or any other authority gives 0.
        boolean ours = "com.example.azestickers.stickercontentprovider".equals(uri.getQueryParameter("authority"));
        cursor.addRow(new Object[]{ours && addedPacks.contains(uri.getQueryParameter("identifier")) ? 1 : 0});
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // Returning true reports the provider as loaded; the remaining operations give empty
        // answers.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
