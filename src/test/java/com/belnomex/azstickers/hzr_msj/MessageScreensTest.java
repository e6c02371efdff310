/*
 * Runs the same checks over the nine message category screens, which use three different layouts.
 * SCREENS gives each screen's class, JSON asset, title string, icon drawable and layout table, and
 * view() picks a view by role index, so one loop covers every screen. Expected rows are rebuilt
 * from the asset with each "---" replaced by the typed name, then compared with the list's
 * laid-out children. Typing a name must refill every row, a row tap shares its text, and the back
 * role finishes the screen. FailedNovruz swaps in a JSON answer with another response code.
 */
package com.belnomex.azstickers.hzr_msj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxAdView;
import com.belnomex.azstickers.R;
import com.belnomex.azstickers.hzr_msj.activity.AdGunuMes;
import com.belnomex.azstickers.hzr_msj.activity.Cersenbeler;
import com.belnomex.azstickers.hzr_msj.activity.Doqquz_On_May;
import com.belnomex.azstickers.hzr_msj.activity.NovruzMes;
import com.belnomex.azstickers.hzr_msj.activity.QadinlarBayrami;
import com.belnomex.azstickers.hzr_msj.activity.QurbanMes;
import com.belnomex.azstickers.hzr_msj.activity.Ramazan;
import com.belnomex.azstickers.hzr_msj.activity.SevgiMes;
import com.belnomex.azstickers.hzr_msj.activity.YeniIlMes;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The nine category screens: rows from their asset, the name fill-in, share, back and ads. */
@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {

    // View ids of the three layouts: title, icon, name field, list, back, ad container.
    private static final int[] STIKERLER = {R.id.title_text, R.id.iconview, R.id.message_et,
            R.id.recycler_view, R.id.send, R.id.adscontainer};
    /**
     * Uses the same role order as above. For example, index 4 (back) is R.id.send in STIKERLER,
     * R.id.backButton in PAGES and R.id.voice_input_button in MAIN.
     */
    private static final int[] PAGES = {R.id.messageactionbar, R.id.clearButton, R.id.messagesearch,
            R.id.dialogslist, R.id.backButton, R.id.adContainer};
    private static final int[] MAIN = {R.id.copy_button, R.id.icon_paste, R.id.message_input_edit_text,
            R.id.recycler_view, R.id.voice_input_button, R.id.ad_container};

    /**
     * Each row reads {activity class, asset file, title string id, icon drawable id, view id
     * table}, indexed 0 to 4 by open(), asset() and the tests.
     */
    private static final Object[][] SCREENS = {
            {AdGunuMes.class, "ad_gunu.json", R.string.ad_gunu_mes, R.drawable.ic_fabtoy_day, STIKERLER},
            {Cersenbeler.class, "cersenbeler.json", R.string.xuluslar, R.drawable.ic_fabmosque, STIKERLER},
            {Doqquz_On_May.class, "9_10may.json", R.string.xocalidayi, R.drawable.ic_fabcandle, STIKERLER},
            {NovruzMes.class, "novruz.json", R.string.novruz_bayrami, R.drawable.novruz, PAGES},
            {QadinlarBayrami.class, "sekkizmart.json", R.string.sekkiz_mart, R.drawable.women, PAGES},
            {QurbanMes.class, "qurban.json", R.string.qurbanmesajlari, R.drawable.main, PAGES},
            {Ramazan.class, "ramazan.json", R.string.ramazan, R.drawable.icon_paste, MAIN},
            {SevgiMes.class, "sevgi.json", R.string.sevgi, R.drawable.icon_paste_old, MAIN},
            {YeniIlMes.class, "yeni_il.json", R.string.yeni_il, R.drawable.newyear_paste_icon, MAIN},
    };

    /** A Novruz screen whose asset answers with another code than "200". */
    public static class FailedNovruz extends NovruzMes {
        /**
         * Replaces the asset text with one message whose "---" placeholder still lets the name
         * fill-in be checked.
         */
        @Override
        public String readJsonAsset() {
            return "{\"responseCode\":\"404\",\"responseMessage\":\"\",\"responseTime\":\"\","
                    + "\"employeesList\":[{\"mesaj\":\"Salam ---\"}]}";
        }
    }

    /**
     * The unchecked cast relies on column 0 holding an Activity class. commit() comes before
     * build, so the activity sees the preference when created.
     */
    private static Activity open(Object[] screen, boolean adFree) {
        RuntimeEnvironment.getApplication().getSharedPreferences("myPref", 0).edit()
                .putBoolean("reklamsiz_versiya_idsi", adFree).commit();
        return Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup().get();
    }

    /**
     * part is a role index from 0 to 5 into the screen's view id table.
     */
    private static View view(Activity activity, Object[] screen, int part) {
        return activity.findViewById(((int[]) screen[4])[part]);
    }

    private static List<String> rows(Activity activity, Object[] screen) {
        // Every child of the list role is read as a TextView. Comparing against the whole asset
        // therefore needs all rows laid out as children.
        ViewGroup list = (ViewGroup) view(activity, screen, 3);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    private static List<String> asset(Object[] screen, String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open((String) screen[1])) {
            // The \A delimiter makes Scanner return the whole stream as one token. String.replace
            // is literal, so "Salam ---" becomes "Salam Elvin" with the name "Elvin", and "Salam "
            // with "", keeping the trailing space.
            JSONArray list = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
                    .getJSONArray("employeesList");
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                rows.add(list.getJSONObject(i).getString("mesaj").replace("---", name));
            }
            return rows;
        }
    }

    @Test
    public void eachScreenShowsTitleIconAndItsMessages() throws Exception {
        for (Object[] screen : SCREENS) {
            Activity activity = open(screen, false);
            assertEquals(activity.getString((Integer) screen[2]),
                    ((TextView) view(activity, screen, 0)).getText().toString());
            // Compares the resource id the icon drawable was created from, not its pixels.
            assertEquals((int) (Integer) screen[3],
                    shadowOf(((ImageView) view(activity, screen, 1)).getDrawable()).getCreatedFromResId());
            assertEquals(asset(screen, ""), rows(activity, screen));
        }
    }

    @Test
    public void typedNameFillsEveryMessageAndClearingRemovesIt() throws Exception {
        for (Object[] screen : SCREENS) {
            Activity activity = open(screen, false);
            EditText name = (EditText) view(activity, screen, 2);
            // A '$' goes in as typed.
            name.setText("Ali $ Vəli");
            assertEquals(asset(screen, "Ali $ Vəli"), rows(activity, screen));
            // Clearing the field must bring back rows with "---" replaced by nothing, not keep the
            // last name.
            name.setText("");
            assertEquals(asset(screen, ""), rows(activity, screen));
        }
    }

    @Test
    public void tappingAMessageSharesItsText() {
        Activity activity = open(SCREENS[0], false);
        // Takes the second row of the first screen, AdGunuMes. The chooser must carry
        // R.string.emoji_share as its title and a SEND intent holding exactly that row's text.
        TextView row = (TextView) ((ViewGroup) view(activity, SCREENS[0], 3)).getChildAt(1);
        row.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.emoji_share), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(row.getText().toString(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backClosesEachScreen() {
        for (Object[] screen : SCREENS) {
            Activity activity = open(screen, false);
            // Role 4 is the back view in each layout; clicking it must finish the activity.
            view(activity, screen, 4).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void bannerUnlessAdFree() {
        for (Object[] screen : SCREENS) {
            // Each screen is opened twice, with the preference false and then true. In the true
            // case the container must be hidden, with no view added to it.
            ViewGroup ads = (ViewGroup) view(open(screen, false), screen, 5);
            assertTrue(ads.getChildAt(0) instanceof MaxAdView);
            ads = (ViewGroup) view(open(screen, true), screen, 5);
            assertEquals(View.GONE, ads.getVisibility());
            assertEquals(0, ads.getChildCount());
        }
    }

    @Test
    public void otherResponseCodeToastsButStillLists() {
        // Only column 4 is read here. FailedNovruz keeps NovruzMes's PAGES layout, and the null
        // asset and zero ids are never used.
        Object[] screen = {FailedNovruz.class, null, 0, 0, PAGES};
        Activity activity = open(screen, false);
        // A response code other than "200" still lists the messages: one toast appears at load and
        // a different one once the name is filled in.
        assertEquals("Tapılmadı ", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Salam "), rows(activity, screen));
        ((EditText) view(activity, screen, 2)).setText("Elvin");
        assertEquals("Xəta baş verdi ", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Salam Elvin"), rows(activity, screen));
    }
}
