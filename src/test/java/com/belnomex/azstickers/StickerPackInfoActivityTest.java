/*
 * Starts StickerPackInfoActivity with the extras the details screen passes. The tests check the
 * tray icon beside the pack name, link rows that open or hide, the feedback email chooser, and the
 * banner that the "reklamsiz_versiya_idsi" preference switches off. Each test builds a fresh
 * activity through start(), so a preference written earlier in the same test applies to the next
 * start.
 */
package com.belnomex.azstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerPackInfoActivityTest {

    /**
     * The privacy policy is always empty, so its row is expected to be hidden, and the license
     * link is the one clicked. Website and email vary so that the empty-link case is covered too.
     */
    private static StickerPackInfoActivity start(String website, String email) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerPackInfoActivity.class)
                .putExtra("sticker_pack_tray_icon", "content://com.example.azestickers.stickercontentprovider/stickers_asset/1/tray.png")
                .putExtra("sticker_pack_website", website)
                .putExtra("sticker_pack_email", email)
                .putExtra("sticker_pack_privacy_policy", "")
                .putExtra("sticker_pack_license_agreement", "https://example.com/license");
        return Robolectric.buildActivity(StickerPackInfoActivity.class, intent).setup().get();
    }

    @Test
    public void trayIconBeforeNameAndLinksThatOpen() {
        StickerPackInfoActivity activity = start("https://example.com", "feedback@mail.example");
        // Index 0 of the relative compound drawables is the start side, before the text. Its
        // bounds must equal the intrinsic width and height of R.drawable.emptypng.
        Drawable tray = ((TextView) activity.findViewById(R.id.pack_name_in_details)).getCompoundDrawablesRelative()[0];
        Drawable empty = activity.getDrawable(R.drawable.emptypng);
        assertEquals(empty.getIntrinsicWidth(), tray.getBounds().width());
        assertEquals(empty.getIntrinsicHeight(), tray.getBounds().height());

        assertEquals(View.GONE, activity.findViewById(R.id.privacy_policy_website_in_details).getVisibility());
        activity.findViewById(R.id.license_agreement_website_in_details).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/license", link.getDataString());
    }

    @Test
    public void emailOpensChooserWithVersionAndDevice() {
        StickerPackInfoActivity activity = start("https://example.com", "feedback@mail.example");
        activity.findViewById(R.id.email_author_in_details).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The email goes out through a chooser with the feedback title. Its inner SENDTO intent
        // has a bare mailto: URI. The subject carries the version, and the body must hold the line
        // "Android SDK: 35" as this test runs and end with a value in px.
        assertEquals(activity.getString(R.string.feedback_email_chooser), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
        assertEquals("Azərbaycan Stikerləri V: 4.8.0", email.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = email.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("Android SDK: 35\n"));
        assertTrue(body, body.endsWith("px"));
    }

    @Test
    public void emptyLinksHideAndBannerOnlyWithoutAdFree() {
        StickerPackInfoActivity activity = start("", "");
        assertEquals(View.GONE, activity.findViewById(R.id.website_link_in_details).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.email_author_in_details).getVisibility());
        assertTrue(activity.adContainer.getChildAt(0) instanceof MaxAdView);

        // commit() writes synchronously, so the activity started next reads true. With true, the
        // container is hidden and gets no banner at all.
        RuntimeEnvironment.getApplication().getSharedPreferences("myPref", Context.MODE_PRIVATE)
                .edit().putBoolean("reklamsiz_versiya_idsi", true).commit();
        activity = start("https://example.com", "feedback@mail.example");
        assertEquals(View.GONE, activity.adContainer.getVisibility());
        assertEquals(0, activity.adContainer.getChildCount());
    }
}
