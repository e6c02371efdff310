/*
 * Covers the popup opened by tapping a sticker cell on the details screen of the first shipped
 * pack. Opening dims the grid to alpha 0.2, hides the tapped cell and shows the expanded image;
 * tapping the image, scrolling the grid or choosing add to WhatsApp restores all three. Save must
 * request storage permission before it writes a PNG into a folder under Pictures, and share hands
 * the PNG out through a FileProvider content URI. setUp starts a fresh activity per test and keeps
 * the expanded image and first cell for the state checks.
 */
package com.belnomex.azstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import java.io.File;
import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StickerPopupTest {
    private StickerPackDetailsActivity activity;
    private View popupImage;
    private View cell;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = StickerPackDetailsActivityTest.start(StickerPackDetailsActivityTest.shippedPacks().get(0));
        popupImage = activity.findViewById(R.id.sticker_details_expanded_sticker);
        // The first laid-out cell of the grid; every test opens the popup from it.
        cell = activity.recyclerView.getChildAt(0);
    }

    private PopupWindow open() {
        cell.performClick();
        // Runs what the click queued on the main looper before the latest popup window is read.
        // The window is returned so tests can reach its buttons.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private void assertClosed() {
        // The closed state has three signs, checked together: the image is invisible, the cell is
        // visible again, and the grid is back at full alpha.
        assertEquals(View.INVISIBLE, popupImage.getVisibility());
        assertEquals(View.VISIBLE, cell.getVisibility());
        assertEquals(1f, activity.recyclerView.getAlpha(), 0f);
    }

    @Test
    public void tapOpensPopupOverGridAndTapOnImageClosesIt() {
        PopupWindow window = open();
        assertTrue(window.isShowing());
        assertEquals(View.VISIBLE, popupImage.getVisibility());
        assertEquals(View.INVISIBLE, cell.getVisibility());
        assertEquals(0.2f, activity.recyclerView.getAlpha(), 0f);
        popupImage.performClick();
        assertClosed();
    }

    @Test
    public void scrollingTheGridClosesPopup() {
        open();
        activity.recyclerView.scrollBy(0, 10);
        assertClosed();
    }

    @Test
    public void saveAsksForStorageThenWritesPng() {
        PopupWindow window = open();
        window.getContentView().findViewById(R.id.save).performClick();
        // Without the permission, the click only requests it. Index 1 means that write storage is
        // the second permission in the request.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[1]);

        // Once the permission is granted, the same click writes the file; its path and the toast
        // text are fixed by the activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        window.getContentView().findViewById(R.id.save).performClick();
        File png = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "AzerbaycanStikerleri/Azerbaycan_Stikerleri_01.png");
        assertTrue(png.length() > 0);
        assertEquals("Yükləndi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersPngThroughFileProvider() throws Exception {
        // Robolectric keeps public directories apart from the storage root; on a device they lie under it.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // No save click comes first in this test, yet the stream opens below, so share writes the
        // PNG itself before offering it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open().getContentView().findViewById(R.id.shareSticker).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Stikeri Paylaş", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI uses the app's FileProvider authority and a stickers path. Reading one byte
        // shows that it resolves to a real, non-empty file.
        assertEquals("content://com.example.azestickers.provider/stickers/Azerbaycan_Stikerleri_01.png", stream.toString());
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertTrue(in.read() >= 0);
        }
    }

    @Test
    public void addToWhatsAppClosesPopupAndRunsAddButton() {
        PopupWindow window = open();
        // The add action closes the popup and then behaves like the add button. With no WhatsApp
        // installed, that ends in the update toast.
        window.getContentView().findViewById(R.id.add_whatsapp).performClick();
        assertFalse(window.isShowing());
        assertClosed();
        assertEquals(activity.getString(R.string.add_pack_fail_prompt_update_whatsapp), ShadowToast.getTextOfLatestToast());
    }
}
