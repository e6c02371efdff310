/*
 * Tests Kopyalayici, which repeats input text a chosen number of times in an AsyncTask behind a
 * progress dialog, then copies or shares the result. repeat() fills the input, sets the count on
 * seekBar1 and clicks ich. The background part runs at once, but the result is posted to the main
 * looper, so the tests call idle() before reading firstLabel. Copying, sharing, the back control
 * and the ad-free banner rules are checked against the same result.
 */
package com.belnomex.azstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KopyalayiciTest {

    private Kopyalayici activity;

    @Before
    public void setUp() {
        // The repeat task runs its background part at once; its results still go through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(Kopyalayici.class).setup().get();
    }

    private void repeat(String text, int count) {
        // The text and the count are both in place before the click, because the click reads them
        // both.
        activity.inputField.setText(text);
        ((SeekBar) activity.findViewById(R.id.seekBar1)).setProgress(count);
        activity.findViewById(R.id.ich).performClick();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void repeatsTextBehindProgressDialog() {
        repeat("ab", 3);
        assertEquals("3", activity.secondLabel.getText().toString());
        // The dialog is already showing before the looper runs, while the result has not yet been
        // delivered.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.repeating_string), shadowOf(dialog).getTitle().toString());
        idle();
        // "ab" repeated three times gives "ababab" with no separator. Delivering the result also
        // closes the dialog.
        assertEquals("ababab", activity.firstLabel.getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dismissingTheDialogCancelsTheRepeat() {
        List<Runnable> background = new ArrayList<>();
        // Collects the background runnable instead of running it, so the dialog can be dismissed
        // before the task does any work.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        repeat("ab", 3);
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        // The work runs only after the dismissal, and its result must not reach firstLabel, which
        // stays empty.
        background.get(0).run();
        idle();
        assertEquals("", activity.firstLabel.getText().toString());
    }

    @Test
    public void emptyTextOrZeroCountOnlyWarns() {
        // Text made only of spaces counts as empty and produces only a toast.
        repeat("  ", 3);
        assertEquals(activity.getString(2131886426), ShadowToast.getTextOfLatestToast());
        repeat("ab", 0);
        assertEquals(activity.getString(2131886380), ShadowToast.getTextOfLatestToast());
        // Eleven digits exceed Integer.MAX_VALUE (2147483647). A count typed straight into
        // secondLabel at that size gives the same toast as zero instead of throwing.
        activity.secondLabel.setText("99999999999");
        activity.findViewById(R.id.ich).performClick();
        assertEquals(activity.getString(2131886380), ShadowToast.getTextOfLatestToast());
        // None of the three rejected inputs opened a progress dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void copyPutsResultOnClipboardAndVibrates() {
        // Before any repeat there is nothing to copy, so only the no_text toast appears.
        activity.findViewById(R.id.wts).performClick();
        assertEquals(activity.getString(R.string.no_text), ShadowToast.getTextOfLatestToast());

        repeat("ab", 2);
        idle();
        activity.findViewById(R.id.wts).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard text has a trailing space ("abab "), while the shared text below is
        // exactly "abab".
        assertEquals("abab ", clipboard.getText().toString());
        // A copy also vibrates the device for 120 ms.
        assertEquals(120L, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals(activity.getString(R.string.copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOpensChooserWithResult() {
        activity.findViewById(R.id.fb).performClick();
        // Without a result, the click at R.id.fb starts nothing and only shows a toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.no_text), ShadowToast.getTextOfLatestToast());

        repeat("ab", 2);
        idle();
        activity.findViewById(R.id.fb).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent under EXTRA_INTENT, and its text is the repeated
        // result.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("abab", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(activity.getString(R.string.sent_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backImageClosesScreen() {
        activity.findViewById(2131362178).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerShowsUnlessAdFree() {
        assertEquals(1, activity.adContainer.getChildCount());
        RuntimeEnvironment.getApplication().getSharedPreferences("myPref", Context.MODE_PRIVATE)
                .edit().putBoolean("reklamsiz_versiya_idsi", true).commit();
        activity = Robolectric.buildActivity(Kopyalayici.class).setup().get();
        assertEquals(View.GONE, activity.adContainer.getVisibility());
        // In ad-free mode no interstitial is created, and repeating still works: "x" twice gives
        // "xx".
        assertNull(activity.interstitialAd);
        repeat("x", 2);
        idle();
        assertEquals("xx", activity.firstLabel.getText().toString());
    }
}
