/*
 * Tests MesajYazNew, which builds a chat link from a phone number and a message. The link is
 * either pinned to a chosen app package or left general, and each number used is kept in a
 * newest-first history shown in the searchResults RecyclerView. send() checks a radio, fills both
 * fields and calls contactOnWhatsApp directly, then returns the started intent or null. Other
 * tests cover the empty-number alert, tapping a history row, clearing all with confirmation,
 * deleting one row, the toggling rows, and the ad-free state.
 */
package com.belnomex.azstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MesajYazNewTest {

    private static MesajYazNew start() {
        return Robolectric.buildActivity(MesajYazNew.class).setup().get();
    }

    private static Intent send(MesajYazNew activity, int radioId, String number, String message) {
        activity.findViewById(radioId).performClick();
        activity.phoneNumberInput.setText(number);
        activity.messageInput.setText(message);
        // Calls the click handler directly with a null view instead of clicking a button.
        activity.contactOnWhatsApp(null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String row(MesajYazNew activity, int position) {
        RecyclerView list = activity.findViewById(R.id.searchResults);
        // Each history row is a TextView. Position 0 holds the newest number.
        return ((TextView) list.getChildAt(position)).getText().toString();
    }

    @Test
    public void eachAppOpensItsPinnedChatAndSavesTheNumberOnlyWhenInstalled() {
        MesajYazNew activity = start();
        // With no app installed, the whatsapp choice starts nothing. Installing com.whatsapp does
        // not help whatsapp_bis either, and failed attempts save nothing to the history.
        assertNull(send(activity, R.id.whatsapp, "501234567", "salam"));
        WhatsAppFake.installLinkApp("com.whatsapp");
        assertNull(send(activity, R.id.whatsapp_bis, "501234567", "salam"));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.searchResults)).getChildCount());

        // Spaces are dropped and 994 is added, so "50 123 45 67" becomes 994501234567. Spaces in
        // the message become + in this link. After success the number field is cleared and the
        // number is saved as +994501234567.
        Intent chat = send(activity, R.id.whatsapp, "50 123 45 67", "salam dost");
        assertEquals("com.whatsapp", chat.getPackage());
        assertEquals("https://api.whatsapp.com/send?phone=994501234567&text=salam+dost", chat.getDataString());
        assertEquals("", activity.phoneNumberInput.getText().toString());
        assertEquals("+994501234567", row(activity, 0));

        WhatsAppFake.installLinkApp("com.whatsapp.w4b");
        chat = send(activity, R.id.whatsapp_bis, "501234567", "salam");
        assertEquals("com.whatsapp.w4b", chat.getPackage());
        assertEquals("https://api.whatsapp.com/send?phone=994501234567&text=salam", chat.getDataString());
    }

    @Test
    public void generalLinkNeedsNoAppAndHistoryIsNewestFirst() {
        MesajYazNew activity = start();
        // A number typed the national way loses its leading 0.
        Intent chat = send(activity, R.id.threema, "(070) 111-22-33", "salam dost");
        assertNull(chat.getPackage());
        assertEquals("https://wa.me/994701112233?text=salam%20dost", chat.getDataString());
        // An empty message still sends and saves the number. The newer number takes row 0 and
        // pushes the older one to row 1.
        send(activity, R.id.threema, "050 123 45 67", "");
        assertEquals("+994501234567", row(activity, 0));
        assertEquals("+994701112233", row(activity, 1));

        // The history survives the screen.
        assertEquals("+994501234567", row(start(), 0));
    }

    @Test
    public void emptyNumberWarns() {
        MesajYazNew activity = start();
        // An empty number starts nothing and shows an alert dialog instead.
        assertNull(send(activity, R.id.threema, "", "salam"));
        assertEquals(activity.getString(R.string.pls_type_a_number),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void tappingSavedNumberOpensItsChat() {
        MesajYazNew activity = start();
        send(activity, R.id.threema, "501234567", "");
        activity.messageInput.setText("necəsən");
        ((RecyclerView) activity.findViewById(R.id.searchResults)).getChildAt(0).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://wa.me/+994501234567?text=" + android.net.Uri.encode("necəsən"), chat.getDataString());
    }

    @Test
    public void deleteAllAsksThenClearsHistory() {
        MesajYazNew activity = start();
        send(activity, R.id.threema, "501234567", "");
        // businessRow asks for confirmation first. The negative button keeps the history and the
        // positive button empties it, and idle() lets the list redraw.
        activity.businessRow.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.sure), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.searchResults)).getChildCount());
        activity.businessRow.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.searchResults)).getChildCount());
    }

    @Test
    public void deleteRemovesOnlyTheSelectedNumber() {
        MesajYazNew activity = start();
        send(activity, R.id.threema, "501234567", "");
        send(activity, R.id.threema, "701112233", "");
        ((RecyclerView) activity.findViewById(R.id.searchResults)).getChildAt(1).performClick();
        activity.btn_Delete_Click(null);
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.searchResults)).getChildCount());
        assertEquals("+994701112233", row(activity, 0));
    }

    @Test
    public void rowsToggleMessageAndOptionsClearAndBack() {
        MesajYazNew activity = start();
        // whatsAppRow toggles messageInput and swaps clearButton between the panel and exit icons.
        // generalRow does the same for optionsRow and infoButton.
        activity.whatsAppRow.performClick();
        assertEquals(View.GONE, activity.messageInput.getVisibility());
        assertEquals(R.drawable.ic_panel_icon, shadowOf(activity.clearButton.getDrawable()).getCreatedFromResId());
        activity.whatsAppRow.performClick();
        assertEquals(View.VISIBLE, activity.messageInput.getVisibility());
        assertEquals(R.drawable.ic_exit_icon, shadowOf(activity.clearButton.getDrawable()).getCreatedFromResId());

        activity.generalRow.performClick();
        assertEquals(View.GONE, activity.optionsRow.getVisibility());
        assertEquals(R.drawable.ic_panel_icon, shadowOf(activity.infoButton.getDrawable()).getCreatedFromResId());

        activity.phoneNumberInput.setText("501234567");
        // refreshButton clears the number field, and sendButton closes the screen.
        activity.refreshButton.performClick();
        assertEquals("", activity.phoneNumberInput.getText().toString());
        activity.sendButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerShowsUnlessAdFree() {
        assertEquals(1, start().adContainer.getChildCount());
        RuntimeEnvironment.getApplication().getSharedPreferences("myPref", Context.MODE_PRIVATE)
                .edit().putBoolean("reklamsiz_versiya_idsi", true).commit();
        MesajYazNew adFree = start();
        // In ad-free mode no banner view is added and no interstitial is created.
        assertEquals(0, adFree.adContainer.getChildCount());
        assertNull(adFree.interstitialAd);
    }
}
