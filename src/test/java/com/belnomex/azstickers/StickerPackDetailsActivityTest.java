/*
 * Robolectric tests that start StickerPackDetailsActivity with the first pack the app's own
 * content provider loaded. They check the sticker grid, the add button against the already-added
 * text, up navigation, the info and Telegram links, and the dialog raised when an add comes back
 * cancelled. Each test sets up WhatsApp's presence, and which packs it reports as added, through
 * WhatsAppFake, either before start() or between clicks; with no install call the activity sees no
 * WhatsApp at all. The static helpers are shared with the list and popup tests, so the add request
 * they check is the same from every screen.
 */
package com.belnomex.azstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProviderClient;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import app.listeners.StickerPack;

@RunWith(RobolectricTestRunner.class)
public class StickerPackDetailsActivityTest {
    /**
     * First shipped pack. The assertions below rely on its identifier being "1", its name being
     * "Salamlar", and its tray and links being as listed in the info test.
     */
    private StickerPack pack;

    @Before
    public void setUp() {
        // Runs the background part of every AsyncTask on the calling thread instead of a pool, so
        // work the activity starts during setup is done when setup returns. It is static and must
        // come before start().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        pack = shippedPacks().get(0);
    }

    /** The packs the app's provider read from contents.json; the sticker screens load these same objects. */
    static ArrayList<StickerPack> shippedPacks() {
        // Reads the list straight off the provider object in this process rather than through a
        // query. The try block releases the client afterwards. An unregistered authority gives a
        // null client, and the next call then throws.
        try (ContentProviderClient client = RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.example.azestickers.stickercontentprovider")) {
            return ((StickerContentProvider) client.getLocalContentProvider()).getStickerPackList();
        }
    }

    static StickerPackDetailsActivity start(StickerPack pack) {
        // Carries the pack as a parcelable and turns the up button on. setup() drives the activity
        // through create, start and resume and makes it visible, so the RecyclerView has laid-out
        // children to count and click.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerPackDetailsActivity.class)
                .putExtra("sticker_pack", pack).putExtra("show_up_button", true);
        return Robolectric.buildActivity(StickerPackDetailsActivity.class, intent).setup().visible().get();
    }

    /** The activity asked WhatsApp (for result 200) to add the pack. */
    static void assertAskedWhatsAppToAdd(Activity activity, String identifier, String name) {
        // Consumes the oldest recorded start-for-result, or returns null if there is none, in
        // which case the next line throws. The started intent is a wrapper whose EXTRA_INTENT
        // carries the real enable-pack intent, so the checks below read that inner intent.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(200, started.requestCode);
        Intent add = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.getAction());
        assertEquals(identifier, add.getStringExtra("sticker_pack_id"));
        assertEquals("com.example.azestickers.stickercontentprovider", add.getStringExtra("sticker_pack_authority"));
        assertEquals(name, add.getStringExtra("sticker_pack_name"));
    }

    @Test
    public void gridAndAddButtonForPackNotAdded() {
        // There is no install call here, so the pack counts as not added. The add button and the
        // OK button show, and the already-added text is gone; 3 is the number of cells laid out
        // for this pack.
        StickerPackDetailsActivity activity = start(pack);
        assertEquals("Salamlar", activity.getTitle().toString());
        assertEquals(3, activity.recyclerView.getChildCount());
        assertEquals(View.VISIBLE, activity.addButton.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nst_pack_ok_button).getVisibility());
        assertEquals(View.GONE, activity.alreadyAddedText.getVisibility());
    }

    @Test
    public void upButtonGoesBack() {
        StickerPackDetailsActivity activity = start(pack);
        // Passes a fake item with the home id through the options-panel feature; the only thing
        // checked is that the activity finishes.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addedPackShowsAlreadyAddedText() {
        // Must run before start(), because the added check happens while the activity is set up.
        // With pack "1" reported as added, the button hides and the text shows.
        WhatsAppFake.install("1");
        StickerPackDetailsActivity activity = start(pack);
        assertEquals(View.GONE, activity.addButton.getVisibility());
        assertEquals(View.VISIBLE, activity.alreadyAddedText.getVisibility());
    }

    @Test
    public void addButtonNeedsWhatsAppThenAsksItForResult200() {
        StickerPackDetailsActivity activity = start(pack);
        // On the first click there is no com.whatsapp package, so the activity only toasts and
        // starts nothing. After install() with no added packs, the same button sends the add
        // request for pack "1".
        activity.addButton.performClick();
        assertEquals(activity.getString(R.string.add_pack_fail_prompt_update_whatsapp), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        WhatsAppFake.install();
        activity.addButton.performClick();
        assertAskedWhatsAppToAdd(activity, "1", "Salamlar");
    }

    @Test
    public void infoButtonOpensInfoWithTrayAndLinks() {
        StickerPackDetailsActivity activity = start(pack);
        // The tray extra is a content URI of the app's provider naming pack 1's tray.png. The four
        // links arrive unchanged as extras.
        activity.findViewById(R.id.info_button).performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(StickerPackInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("content://com.example.azestickers.stickercontentprovider/stickers_asset/1/tray.png",
                info.getStringExtra("sticker_pack_tray_icon"));
        assertEquals("https://example.com", info.getStringExtra("sticker_pack_website"));
        assertEquals("feedback@mail.example", info.getStringExtra("sticker_pack_email"));
        assertEquals("https://example.com/privacy", info.getStringExtra("sticker_pack_privacy_policy"));
        assertEquals("https://example.com/license", info.getStringExtra("sticker_pack_license_agreement"));
    }

    @Test
    public void telegramButtonOpensLinkInTelegramElseAnyApp() {
        StickerPackDetailsActivity activity = start(pack);
        // With activity checking off, any start is recorded, so the first click shows the intent
        // aimed at the Telegram package. installBrowserOnly turns checking on with no Telegram
        // installed; the targeted start then fails, and the next recorded start is the fallback
        // with no package, which the browser resolves.
        activity.findViewById(R.id.telegram_button).performClick();
        Intent telegram = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.telegram.messenger", telegram.getPackage());
        assertEquals("https://t.me/example", telegram.getDataString());

        WhatsAppFake.installBrowserOnly();
        activity.findViewById(R.id.telegram_button).performClick();
        Intent any = shadowOf(activity).getNextStartedActivity();
        assertNull(any.getPackage());
        assertEquals("https://t.me/example", any.getDataString());
    }

    @Test
    public void cancelledAddShowsNotAddedDialog() {
        StickerPackDetailsActivity activity = start(pack);
        // A cancel that carries a validation_error extra must not raise the dialog; only the
        // cancel with no data does.
        activity.onActivityResult(200, Activity.RESULT_CANCELED, new Intent().putExtra("validation_error", "bad"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        activity.onActivityResult(200, Activity.RESULT_CANCELED, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.add_pack_fail_prompt_update_whatsapp),
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets work queued by the click run before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void notAddedDialogOpensStoreElseSaysItIsMissing() {
        StickerPackDetailsActivity activity = start(pack);
        activity.onActivityResult(200, Activity.RESULT_CANCELED, null);
        // The negative button starts a view of WhatsApp's store listing aimed at
        // com.android.vending. With checking still off, that start is recorded even though no
        // store is installed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=com.whatsapp", store.getDataString());

        // With checking on and no com.android.vending installed, the store start fails and the
        // activity falls back to the cannot-find toast. A fresh cancel raises a new dialog, which
        // getLatestAlertDialog returns.
        WhatsAppFake.installBrowserOnly();
        activity.onActivityResult(200, Activity.RESULT_CANCELED, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.cannot_find_play_store), ShadowToast.getTextOfLatestToast());
    }
}
