/*
 * Drives StickerPackListActivity over the shipped packs. The tests cover one row per pack with
 * name, badge, size, previews and an add or added icon; a row tap opening details with the up
 * button; the add icon sending WhatsApp's add request; and a recheck of added state on resume.
 * setUp only builds the controller, so each test chooses how far to run the lifecycle and can
 * later pause and resume the same activity.
 */
package com.belnomex.azstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import app.listeners.StickerPack;
import app.listeners.StickerPackViewHolder;

@RunWith(RobolectricTestRunner.class)
public class StickerPackListActivityTest {
    private ActivityController<StickerPackListActivity> controller;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The list arrives as a parcelable array list extra holding the same objects the provider
        // parsed, so names and identifiers match the details tests.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerPackListActivity.class)
                .putParcelableArrayListExtra("sticker_pack_list", StickerPackDetailsActivityTest.shippedPacks());
        controller = Robolectric.buildActivity(StickerPackListActivity.class, intent);
    }

    private StickerPackViewHolder row(int position) {
        // Gives null for a position that is not laid out, so it is only called after setup().
        return (StickerPackViewHolder) controller.get().recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void rowPerPackWithNameBadgePreviewsAndAddIcon() {
        controller.setup().visible();
        // The two shipped packs give two rows. Only the first carries the badge text, padded with
        // two spaces on each side; the second keeps its badge INVISIBLE, so the badge still takes
        // its space.
        assertEquals(2, controller.get().recyclerView.getChildCount());
        StickerPackViewHolder first = row(0);
        assertEquals("Salamlar", first.title.getText().toString());
        assertEquals("  Yeni  ", first.newBadge.getText().toString());
        assertEquals(View.INVISIBLE, row(1).newBadge.getVisibility());
        // The size text only has to end with "B"; the number in front of it is not fixed.
        assertTrue(first.sizeText.getText().toString().endsWith("B"));
        assertEquals(3, first.previewContainer.getChildCount());
        assertEquals(R.drawable.ic_pack_add, shadowOf(first.actionButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void rowOpensDetailsWithUpButton() {
        controller.setup();
        row(1).root.performClick();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(StickerPackDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("show_up_button", false));
        // Row 1 is the second pack, whose identifier is "2".
        assertEquals("2", ((StickerPack) next.getParcelableExtra("sticker_pack")).identifier);
    }

    @Test
    public void addIconAsksWhatsAppForResult200() {
        controller.setup();
        row(0).actionButton.performClick();
        StickerPackDetailsActivityTest.assertAskedWhatsAppToAdd(controller.get(), "1", "Salamlar");
    }

    @Test
    public void resumeRechecksAddedFlags() {
        controller.setup();
        // WhatsApp appears only after the first check has run, so the icons can change only if
        // resume checks again. Idling runs what the resume queued.
        WhatsAppFake.install("2");
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_pack_add, shadowOf(row(0).actionButton.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_pack_added, shadowOf(row(1).actionButton.getDrawable()).getCreatedFromResId());
        // A pack that is already added only toasts on its icon and sends no further add request.
        row(1).actionButton.performClick();
        assertEquals(controller.get().getString(R.string.details_pack_already_added), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());
    }
}
