/*
 * Tests the Haqqimizda screen. It covers the highlighted info text, the rows that open Instagram
 * or Telegram in their apps when installed and in a browser otherwise, and the email row that adds
 * the version and device details. It also checks home navigation and the banner, which the ad-free
 * flag in myPref hides. click() performs a click and returns the intent that click started.
 */
package com.belnomex.azstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class HaqqimizdaTest {

    private static Haqqimizda start() {
        return Robolectric.buildActivity(Haqqimizda.class).setup().get();
    }

    /**
     * getNextStartedActivity also removes the intent from the queue, so each click is checked only
     * against its own intent.
     */
    private static Intent click(Haqqimizda activity, View row) {
        row.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void infoTextHighlightsYeni() {
        Haqqimizda activity = start();
        Spanned text = (Spanned) activity.infoText.getText();
        // Takes the first background span. Its range must cover the word with one space on each
        // side.
        BackgroundColorSpan span = text.getSpans(0, text.length(), BackgroundColorSpan.class)[0];
        assertEquals(" Yeni ", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        assertEquals(0x99ff0000, span.getBackgroundColor());
    }

    @Test
    public void ratingAndReviewRowsOpenInstagramAndTelegramAppElseWeb() {
        // When only a browser can open links, the intents carry no package, so the system picks
        // the handler.
        WhatsAppFake.installBrowserOnly();
        Haqqimizda activity = start();
        Intent web = click(activity, activity.ratingLayout);
        assertNull(web.getPackage());
        assertEquals("https://instagram.com/example.account", web.getDataString());
        web = click(activity, activity.reviewLayout);
        assertNull(web.getPackage());
        assertEquals("https://t.me/ExampleChannel", web.getDataString());

        // Once these apps are installed as link handlers, each intent is pinned to its package.
        // The Instagram link also switches to the _u/ profile form.
        WhatsAppFake.installLinkApp("com.instagram.android");
        WhatsAppFake.installLinkApp("org.telegram.messenger");
        Intent app = click(activity, activity.ratingLayout);
        assertEquals("com.instagram.android", app.getPackage());
        assertEquals("https://instagram.com/_u/example.account", app.getDataString());
        assertEquals("org.telegram.messenger", click(activity, activity.reviewLayout).getPackage());
    }

    @Test
    public void shareRowWritesEmailWithVersionAndDevice() {
        Haqqimizda activity = start();
        // The started intent is a chooser, and the email intent sits inside it under EXTRA_INTENT.
        Intent email = click(activity, activity.shareLayout).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("contact@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The subject is the suggestions string followed by " V: " and the version name.
        assertEquals(activity.getString(R.string.suggestions) + " V: 4.8.0", email.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = email.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("Cihaz: "));
        // The body ends with the screen size, height first and then width, using the values the
        // activity stored in its fields.
        assertTrue(body, body.endsWith("Ekran: " + activity.screenHeight + " x " + activity.screenWidth + "px"));
        assertTrue(body, body.contains(activity.getString(R.string.android_version_info) + "35"));
    }

    @Test
    public void homeGoesBackAndBannerShowsUnlessAdFree() {
        Haqqimizda activity = start();
        // When the flag is unset, exactly one banner view is added to adContainer.
        assertEquals(1, activity.adContainer.getChildCount());
        // A RoboMenuItem with android.R.id.home stands in for the action bar's up button, and
        // handling it finishes the screen.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());

        // Only new instances see the flag, so a second screen is started to check the hidden
        // container.
        RuntimeEnvironment.getApplication().getSharedPreferences("myPref", Context.MODE_PRIVATE)
                .edit().putBoolean("reklamsiz_versiya_idsi", true).commit();
        assertEquals(View.GONE, start().adContainer.getVisibility());
    }
}
