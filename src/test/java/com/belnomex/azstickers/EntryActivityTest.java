/*
 * Tests how EntryActivity routes at startup, based on the sticker packs it loads. The packs come
 * from the list that StickerPackDetailsActivityTest.shippedPacks() returns. Each test edits that
 * list before start(), so the activity sees the edited set. With two valid packs the activity
 * opens the list screen, with one it opens that pack's details, and with an invalid pack or no
 * pack it replaces the splash with an error message.
 */
package com.belnomex.azstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.listeners.StickerPack;

@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {
    private ArrayList<StickerPack> packs;

    @Before
    public void setUp() {
        // Runs AsyncTask background work on the calling thread. Loading therefore finishes inside
        // setup(), and the hand-over intent is already recorded when start() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        packs = StickerPackDetailsActivityTest.shippedPacks();
    }

    /**
     * setup() runs create, start and resume, so any intent the activity starts on load is already
     * queued on its shadow.
     */
    private static EntryActivity start() {
        return Robolectric.buildActivity(EntryActivity.class).setup().get();
    }

    @Test
    public void severalPacksOpenTheListWithThem() throws Exception {
        EntryActivity activity = start();
        // The splash animation is still running when the hand-over is checked, so starting the
        // next screen does not wait for the animation to end.
        assertTrue(activity.animationView.isAnimating());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StickerPackListActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<StickerPack> list = next.getParcelableArrayListExtra("sticker_pack_list");
        assertEquals(2, list.size());
        assertEquals("Bayram", list.get(1).name);
        assertEquals(3, list.get(1).stickers.size());
        // The expected size is the sum of the asset lengths of 2/01.webp, 2/02.webp and 2/03.webp.
        // The pack's size field must be the total bytes of its three sticker files.
        long bytes = 0;
        for (int i = 1; i <= 3; i++) {
            bytes += RuntimeEnvironment.getApplication().getAssets().openFd("2/0" + i + ".webp").getLength();
        }
        assertEquals(bytes, list.get(1).size);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onePackOpensItsDetailsWithoutUpButton() {
        // Removing the second pack leaves exactly one, which skips the list. The default of true
        // makes the assert fail if show_up_button is missing.
        packs.remove(1);
        EntryActivity activity = start();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StickerPackDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("show_up_button", true));
        assertEquals("Salamlar", ((StickerPack) next.getParcelableExtra("sticker_pack")).name);
    }

    @Test
    public void invalidPackOrNoPackShowsTheReason() {
        // Pack 2 goes from three stickers to two, below the 3-to-30 range, so validation fails.
        // startsWith allows the message to carry more text after the reason.
        packs.get(1).stickers.remove(2);
        EntryActivity activity = start();
        assertEquals(View.GONE, activity.splashView.getVisibility());
        String shown = ((TextView) activity.findViewById(R.id.error_message)).getText().toString();
        assertTrue(shown, shown.startsWith("Stiker paketlərini yükləmək olmadı: sticker pack sticker count should be between 3 to 30"));
        // On failure the screen stays open to show the message instead of finishing.
        assertFalse(activity.isFinishing());

        // With an empty list the reason is passed through the R.string.error_message format, so
        // the whole text is compared exactly.
        packs.clear();
        activity = start();
        assertEquals(activity.getString(R.string.error_message, "could not find any packs"),
                ((TextView) activity.findViewById(R.id.error_message)).getText().toString());
    }
}
