/*
 * Drives the AnaSehife screen under Robolectric through its real views and callbacks, with one
 * fresh activity per start() call. setUp clears app statics and lets every sound play. Each test
 * then builds the screen and clicks or calls into it. It reads the results from shared
 * preferences, the shadow's queue of started activities, toasts, popups and the main looper's
 * clock. Ad-free behaviour is chosen by writing the myPref flag before start(), because the screen
 * reads it while starting.
 */
package com.belnomex.azstickers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatDelegate;

import billing.BillingResponse;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.Purchase;
import com.applovin.mediation.ads.MaxAdView;
import com.belnomex.azstickers.hzr_msj.HediyyeQutusu;
import com.belnomex.azstickers.hzr_msj.activity.HazirMesajlar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.InstallState;

import config.ConfigSnapshot;
import config.ConfigSnapshotBuilder;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import nl.dionsegijn.konfetti.KonfettiView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AnaSehifeTest {
    /**
     * Shared preferences read through this context outlive each activity, so values written during
     * one start() are seen by the next start() in the same test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before any activity is built, so static state left by an earlier test cannot change
        // what the new screen shows.
        GirisActivityTest.clearAppStatics();
        // Every sound resource plays as a short clip.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * setup() takes the activity through create, start and resume, so its views, ads and
     * permission request are all in place when it returns. Clearing the queue leaves nextStarted
     * with only the launches the test itself causes.
     */
    private static AnaSehife start() {
        AnaSehife activity = Robolectric.buildActivity(AnaSehife.class).setup().get();
        // Leaves out the notification permission screen the start asks for.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    private AnaSehife startAdFree() {
        // commit writes synchronously, so the flag is in place before start() reads it.
        app.getSharedPreferences("myPref", 0).edit().putBoolean("reklamsiz_versiya_idsi", true).commit();
        return start();
    }

    /**
     * Each call removes one intent from the queue and returns null when none is left, so every
     * assertion consumes the launch it checks.
     */
    private static Intent nextStarted(AnaSehife activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Moves the main looper's clock forward and runs every task that falls due along the way.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private View openSettings(AnaSehife activity) {
        activity.aboutLayout.performClick();
        // The click shows the settings as a popup window, so its content view is the root for
        // every settings control.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /**
     * Reads the same flag that startAdFree writes, returning false when it was never set.
     */
    private boolean adFree() {
        return app.getSharedPreferences("myPref", 0).getBoolean("reklamsiz_versiya_idsi", false);
    }

    @Test
    public void opensWithDateVersionAnimationAndRemoteConfigTexts() {
        AnaSehife activity = start();
        Date now = new Date();
        // The expected date and year come from the test's own clock, formatted with the patterns
        // the screen is expected to use.
        assertEquals(new SimpleDateFormat(" dd \n MMMM ").format(now), activity.dateText.getText().toString());
        assertEquals("© 2019-" + new SimpleDateFormat("yyyy").format(now) + "   ", activity.copyrightText.getText().toString());
        assertEquals("Versiya: 4.8.0", activity.versionText.getText().toString());
        assertTrue(((LottieAnimationView) activity.findViewById(R.id.lottie)).isAnimating());

        // No remote-config server: the values in force are the app's defaults, and the box shows them.
        assertEquals(View.VISIBLE, activity.specialDayLayout.getVisibility());
        assertEquals("Qoşulma problemi", activity.titleText.getText().toString());
        assertEquals("İnternet bağlantınızı yoxlayıb təkrar giriş edin...", activity.subtitleText.getText().toString());
        // The title view stays hidden even though the screen is not ad-free here.
        assertEquals(View.GONE, activity.titleView.getVisibility());
        // With the defaults in force, the two links differ only in scheme: the special-day text
        // opens the https one and the night icon opens the http one.
        activity.specialDayText.performClick();
        assertEquals(Uri.parse("https://app.example/"), nextStarted(activity).getData());
        activity.nightIcon.performClick();
        assertEquals(Uri.parse("http://app.example/"), nextStarted(activity).getData());
    }

    @Test
    public void remoteConfigLinksNeedTheirMinimumLength() throws Exception {
        AnaSehife activity = start();
        // Values put into the defaults store take effect at once, with no fetch.
        ConfigSnapshotBuilder builder = ConfigSnapshot.newBuilder();
        builder.configs.put("linearin_linki", "http://");
        builder.configs.put("kicik_sekilin_linki", "http://");
        activity.remoteConfig.defaultsStore.put(builder.build());
        activity.specialDayText.performClick();
        assertEquals(Uri.parse("http://"), nextStarted(activity).getData());
        activity.nightIcon.performClick();
        assertNull(nextStarted(activity));
    }

    @Test
    public void menuOpensEachScreen() {
        AnaSehife activity = start();
        // ids and screens are parallel arrays: the view at index i must open the class at index i.
        int[] ids = {R.id.massiv, R.id.premium, R.id.ulduz, R.id.paylas, R.id.geribildirim, R.id.qaleriya3};
        Class<?>[] screens = {EntryActivity.class, MesajYazNew.class, Kopyalayici.class, HazirMesajlar.class,
                Haqqimizda.class, HediyyeQutusu.class};
        for (int i = 0; i < ids.length; i++) {
            // Each click must queue exactly one launch, which nextStarted takes off the queue
            // before the next click.
            activity.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(activity).getComponent().getClassName());
        }
    }

    @Test
    public void contactWritesFeedbackEmailWithDeviceDetails() {
        AnaSehife activity = start();
        activity.contactLayout.performClick();
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", email.getDataString());
        // The subject pairs the app name with the same version that the version text shows.
        assertEquals(activity.getString(R.string.app_name) + " V: 4.8.0", email.getStringExtra(Intent.EXTRA_SUBJECT));
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width and height must differ, or the check on the body below could not tell whether they
        // are written width first.
        assertNotEquals(metrics.widthPixels, metrics.heightPixels);
        String body = email.getStringExtra(Intent.EXTRA_TEXT);
        // The body holds the Android version label followed by the SDK level, then a device line,
        // and it ends with the screen size in pixels.
        assertTrue(body, body.contains(activity.getString(R.string.email_template_android_version_name) + Build.VERSION.SDK_INT));
        assertTrue(body, body.contains("Cihaz: "));
        assertTrue(body, body.endsWith("Ekran: " + metrics.widthPixels + " x " + metrics.heightPixels + "px"));
    }

    @Test
    public void rateDialogAsksForFeedbackBelowFourAndOpensStoreFromFour() {
        AnaSehife activity = start();
        activity.favoritesLayout.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(2131886172), shadowOf(dialog).getTitle().toString());
        // The dialog view holds the rating bar at child 0 and the feedback form at child 1.
        ViewGroup content = (ViewGroup) shadowOf(dialog).getView();
        ((RatingBar) content.getChildAt(0)).setRating(3f);
        // A rating of 3 is below 4, so the form shows and the positive button submits feedback
        // instead of opening the store.
        EditText form = (EditText) content.getChildAt(1);
        assertEquals(View.VISIBLE, form.getVisibility());
        Button submit = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(activity.getString(2131886285), submit.getText().toString());
        form.setText("Daha çox stiker");
        submit.performClick();
        assertFalse(dialog.isShowing());
        // Submitting feedback closes the dialog and launches nothing.
        assertNull(nextStarted(activity));

        activity.favoritesLayout.performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((RatingBar) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setRating(4f);
        // Setting a rating of 4 is enough on its own: the store page opens and the dialog closes
        // without any button press.
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), nextStarted(activity).getData());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareSendsTheAppText() {
        AnaSehife activity = start();
        // Clicking settingsLayout sends a chooser that wraps a plain-text send intent.
        activity.settingsLayout.performClick();
        Intent chooser = nextStarted(activity);
        assertEquals(activity.getString(2131886396), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(2131886178), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void nightAndDayAreSavedAndApplied() {
        AnaSehife activity = start();
        SharedPreferences stat = app.getSharedPreferences("stat_data", 0);
        View popup = openSettings(activity);
        // The popup hides the button for the mode already in force. With nothing saved, that is
        // the day button.
        assertEquals(View.GONE, popup.findViewById(R.id.gunduzbtn).getVisibility());
        popup.findViewById(R.id.gecebtn).performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Night is stored as 2 and day as 1, the same numbers as AppCompatDelegate.MODE_NIGHT_YES
        // and MODE_NIGHT_NO.
        assertEquals(2, stat.getInt("night_mode", 0));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // A new activity reads the saved mode, so its configuration reports night and its popup
        // hides the night button instead.
        activity = start();
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        popup = openSettings(activity);
        assertEquals(View.GONE, popup.findViewById(R.id.gecebtn).getVisibility());
        popup.findViewById(R.id.gunduzbtn).performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(1, stat.getInt("night_mode", 0));
    }

    @Test
    public void eachLanguageIsSavedAndDeviceDefaultClearsIt() {
        SharedPreferences diller = app.getSharedPreferences("diller", 0);
        // Saving "en" before start shows that the stored code decides which radio button starts
        // checked.
        diller.edit().putString("diller", "en").commit();
        AnaSehife activity = start();
        View popup = openSettings(activity);
        RadioGroup group = popup.findViewById(R.id.rg1);
        assertEquals(R.id.en, group.getCheckedRadioButtonId());
        int[] ids = {R.id.ru, R.id.az, R.id.tr, R.id.en};
        String[] codes = {"ru", "az", "tr", "en"};
        // Each check writes its code at once, with no apply press. en comes last, so the loop ends
        // back on the saved value.
        for (int i = 0; i < ids.length; i++) {
            group.check(ids[i]);
            assertEquals(codes[i], diller.getString("diller", null));
        }
        // Choosing the device default removes the key instead of storing a code.
        group.check(R.id.device);
        assertFalse(diller.contains("diller"));
    }

    @Test
    public void languageRowTogglesItsPanelAndApplyRestartsAtTheIntro() {
        AnaSehife activity = start();
        View popup = openSettings(activity);
        View panel = popup.findViewById(R.id.dildeyishdirme);
        ImageView arrow = popup.findViewById(R.id.dilinyukariliasag);
        View row = popup.findViewById(R.id.dilbolmesi);
        // Each click on the row toggles the panel, and the arrow drawable switches between two
        // resources along with it.
        row.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(2131231246, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        row.performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(2131231245, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        // The third click reopens the panel, so the next step can show that clicking another row
        // collapses it.
        row.performClick();
        popup.findViewById(R.id.stickerchesilebiler).performClick();
        assertEquals(View.GONE, panel.getVisibility());

        ((RadioGroup) popup.findViewById(R.id.rg1)).check(R.id.ru);
        // Applying saves the checked language, finishes this screen and starts GirisActivity
        // afresh.
        popup.findViewById(R.id.dileninteg).performClick();
        assertEquals("ru", app.getSharedPreferences("diller", 0).getString("diller", null));
        assertTrue(activity.isFinishing());
        assertEquals(GirisActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void batteryRowOpensSettingsAndBothCloseControlsClose() {
        AnaSehife activity = start();
        View popup = openSettings(activity);
        popup.findViewById(R.id.ackllik).performClick();
        // Battery settings open through startActivityForResult, so the request code is checked
        // along with the action.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS", started.intent.getAction());
        assertEquals(4113, started.requestCode);

        // Two separate controls close the popup. The settings are reopened in between, so the
        // second control is tried on a popup that is showing.
        popup.findViewById(R.id.cancellyt).performClick();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        openSettings(activity).findViewById(R.id.pencereninlogosu).performClick();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void quoteTapRecoloursAndLongPressCopies() {
        AnaSehife activity = start();
        int colour = activity.quoteText.getCurrentTextColor();
        activity.headerLayout.performClick();
        // A tap picks a new text colour, which must differ from the old one.
        assertNotEquals(colour, activity.quoteText.getCurrentTextColor());
        // Shifting right by 24 leaves only the alpha byte, so 0xFF means the colour is fully
        // opaque; for example, 0xFF336699 >>> 24 is 0xFF.
        assertEquals(0xFF, activity.quoteText.getCurrentTextColor() >>> 24);

        activity.headerLayout.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the quote with one trailing space, and the copy also vibrates and
        // shows a toast.
        assertEquals(activity.quoteText.getText() + " ", clipboard.getText().toString());
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertEquals(activity.getString(2131886411), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void easterEggSnowsFiveTimesAndWalksItsCounter() {
        AnaSehife activity = start();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor children are counted first, so the views the snow adds can be counted
        // afterwards.
        int layers = decor.getChildCount();
        View egg = activity.findViewById(R.id.ackllik_logonun);
        egg.performClick();
        // Click 1 shows a warning, and click 3 shows music notes.
        assertTrue(activity.quoteText.getText().toString().startsWith("Çox klik etmə"));
        egg.performClick();
        egg.performClick();
        assertEquals("♬ 🎶 ♪ ", activity.quoteText.getText().toString());
        // i runs from 3 to 20, which is 18 more clicks and 21 in all. The 21st click shows the
        // greeting, sets the counter back to 0 and adds five views to the decor.
        for (int i = 3; i < 21; i++) {
            egg.performClick();
        }
        assertEquals("HƏPİ NYÜ YİƏ 😅", activity.quoteText.getText().toString());
        assertEquals(0, activity.stateCounter);
        assertEquals(layers + 5, decor.getChildCount());
        // Click 22 starts the cycle over with the warning text.
        egg.performClick();
        assertTrue(activity.quoteText.getText().toString().startsWith("Çox klik etmə"));
    }

    @Test
    public void logoPlaysStarsAndConfettiNeedsAdFree() {
        AnaSehife activity = start();
        KonfettiView konfetti = activity.findViewById(R.id.viewKonfetti);
        // Without ad-free, the logo still plays its star animation, but the retry text is hidden
        // and clicking it gives neither confetti nor a toast.
        activity.logoImage.performClick();
        assertTrue(((LottieAnimationView) activity.findViewById(R.id.internetdir)).isAnimating());
        assertEquals(View.GONE, activity.retryText.getVisibility());
        activity.retryText.performClick();
        assertFalse(konfetti.isActive());
        assertNull(ShadowToast.getLatestToast());

        // Ad-free makes the retry text visible, and clicking it starts confetti with a toast.
        activity = startAdFree();
        konfetti = activity.findViewById(R.id.viewKonfetti);
        assertEquals(View.VISIBLE, activity.retryText.getVisibility());
        activity.retryText.performClick();
        assertTrue(konfetti.isActive());
        assertEquals(activity.getString(2131886432), ShadowToast.getTextOfLatestToast());
        // Four seconds of looper time are enough for the confetti to stop, after which the logo
        // can start it again.
        idleFor(4);
        assertFalse(konfetti.isActive());
        activity.logoImage.performClick();
        assertTrue(konfetti.isActive());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        AnaSehife activity = start();
        // The first press only shows a warning toast.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.backpressexitmsg), ShadowToast.getTextOfLatestToast());
        // After two seconds the window has closed, so the next press counts as a new first press.
        // The press after it, with no time in between, finishes the screen.
        idleFor(2);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adsFillTheirContainersUnlessAdFree() {
        AnaSehife activity = start();
        // Without ad-free, the banner and MREC containers each get a MaxAdView as their first
        // child.
        assertTrue(activity.bannerContainer.getChildAt(0) instanceof MaxAdView);
        assertTrue(activity.mrecContainer.getChildAt(0) instanceof MaxAdView);
        assertEquals(View.VISIBLE, activity.adHolderLayout.getVisibility());
        // onAdDisplayed with a null ad still leaves both containers shown.
        activity.onAdDisplayed(null);
        assertEquals(View.VISIBLE, activity.bannerContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.mrecContainer.getVisibility());

        activity = startAdFree();
        // Ad-free hides the ad holder and the title view, adds no banner view and creates no
        // interstitial.
        assertEquals(View.GONE, activity.adHolderLayout.getVisibility());
        assertEquals(View.GONE, activity.titleView.getVisibility());
        assertEquals(0, activity.bannerContainer.getChildCount());
        assertNull(activity.interstitialAd);
    }

    @Test
    public void failedAdLoadRetriesWithCappedBackoff() {
        AnaSehife activity = start();
        idleFor(1);
        activity.onAdLoadFailed("unit", null);
        // The first failure schedules the retry two seconds ahead.
        assertEquals(Duration.ofSeconds(2), nextTaskIn());
        idleFor(2);
        // With retryCount forced to 9, the next delay is 64 seconds, the cap, rather than a longer
        // one.
        activity.retryCount = 9;
        activity.onAdLoadFailed("unit", null);
        assertEquals(Duration.ofSeconds(64), nextTaskIn());
    }

    private static Duration nextTaskIn() {
        // Time from now until the main looper's earliest pending task, taken from the shadow
        // looper and the current uptime.
        return shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().minusMillis(SystemClock.uptimeMillis());
    }

    @Test
    public void unpaidKeepsAdsAndAnAdFreePurchaseRemovesThem() throws Exception {
        AnaSehife activity = start();
        assertEquals(View.VISIBLE, activity.adHolderLayout.getVisibility());
        // A raw purchase JSON for the ad-free product with purchaseState 0, the purchased state,
        // not yet acknowledged.
        Purchase purchase = new Purchase("{\"productId\":\"reklamsiz_versiya_idsi\",\"purchaseState\":0,"
                + "\"acknowledged\":false,\"purchaseToken\":\"token\"}", "");
        // Response code 0 is OK in Play Billing's codes. The handler saves the flag, shows a toast
        // and hides the ad views.
        activity.onPurchasesUpdated(new BillingResponse(0, ""), Collections.singletonList(purchase));
        assertTrue(adFree());
        assertEquals(activity.getString(R.string.purchase_sucess), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.adHolderLayout.getVisibility());
        assertEquals(View.GONE, activity.bannerAd.getVisibility());
    }

    @Test
    public void onlyACompletedAdFreePurchaseCounts() throws Exception {
        AnaSehife activity = start();
        // One purchase is for another product. The other names the ad-free product through the
        // productIds array but has purchaseState 4, pending, so neither purchase may count.
        Purchase other = new Purchase("{\"productId\":\"another\",\"purchaseState\":0}", "");
        Purchase pending = new Purchase("{\"productIds\":[\"reklamsiz_versiya_idsi\"],\"purchaseState\":4}", "");
        activity.onPurchasesUpdated(new BillingResponse(0, ""), Arrays.asList(other, pending));
        assertFalse(adFree());
        assertEquals(View.VISIBLE, activity.adHolderLayout.getVisibility());
    }

    @Test
    public void alreadyOwnedSavesAdFreeAndCancelClearsIt() {
        AnaSehife activity = start();
        // Code 7, item already owned, saves ad-free even with no purchase list. Code 1, user
        // canceled, clears it.
        activity.onPurchasesUpdated(new BillingResponse(7, ""), null);
        assertTrue(adFree());
        activity.onPurchasesUpdated(new BillingResponse(1, ""), null);
        assertFalse(adFree());
    }

    @Test
    public void updateCheckFailsQuietlyAndADownloadedUpdateOffersRestart() {
        AnaSehife activity = start();
        assertEquals(activity.getString(R.string.update_check), activity.supportText.getText().toString());
        // The update check click fails quietly, and no toast appears.
        activity.supportText.performClick();
        assertNull(ShadowToast.getLatestToast());

        FrameLayout content = activity.findViewById(android.R.id.content);
        int children = content.getChildCount();
        // Install status 2, downloading, adds no snackbar. Status 11, downloaded, adds one that
        // carries an action.
        activity.updateListener.showUpdateSnackbar(new InstallState(2));
        assertEquals(children, content.getChildCount());
        activity.updateListener.showUpdateSnackbar(new InstallState(11));
        assertEquals(children + 1, content.getChildCount());
        // The snackbar is the new content child, and its content layout is that view's first
        // child.
        SnackbarContentLayout bar = (SnackbarContentLayout) ((ViewGroup) content.getChildAt(children)).getChildAt(0);
        assertEquals(activity.getString(2131886354), bar.getMessageView().getText().toString());
        assertEquals(activity.getString(2131886281), bar.getActionView().getText().toString());
        // Clicking the action removes the snackbar again.
        bar.getActionView().performClick();
        assertEquals(children, content.getChildCount());
    }

    @Test
    public void startAsksForNotificationsOnlyWhenNotAllowed() {
        AnaSehife activity = start();
        // The first start asks for POST_NOTIFICATIONS alone, with request code 1.
        assertArrayEquals(new String[]{"android.permission.POST_NOTIFICATIONS"},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Once the permission is granted, a new start asks for nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        assertNull(shadowOf(start()).getLastRequestedPermission());
    }
}
