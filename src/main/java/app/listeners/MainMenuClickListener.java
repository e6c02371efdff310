/*
 * Handles taps on the main menu. Each listener is built with an action code, and a click opens the
 * matching screen, prepares and sends feedback, shows a rating dialog, or shares the app. Before
 * most actions it shows the host activity's interstitial ad, but only when ads are not disabled
 * for this listener and the ad reports it is ready. All work runs through the AnaSehife activity
 * passed in, whose fields it reads and writes.
 */
package app.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.View;

import com.belnomex.azstickers.AnaSehife;
import com.belnomex.azstickers.EntryActivity;
import com.belnomex.azstickers.Haqqimizda;
import com.belnomex.azstickers.Kopyalayici;
import com.belnomex.azstickers.MesajYazNew;
import com.belnomex.azstickers.R;
import com.belnomex.azstickers.hzr_msj.HediyyeQutusu;
import com.belnomex.azstickers.hzr_msj.activity.HazirMesajlar;

import listeners.RateListener;
import rating.RateDialog;
import rating.RateDialogOptions;

public final class MainMenuClickListener implements View.OnClickListener{
    /**
     * When true, no branch shows the interstitial ad, whatever its load state.
     */
    public final boolean skipAd;
    public final AnaSehife activity;
    /**
     * Selects the branch in onClick: 0 to 7 each have their own case, and any other value falls to
     * the share branch.
     */
    public final int action;

    public MainMenuClickListener(AnaSehife activity,boolean disableAd, int action) {
        this.action = action;
        this.activity = activity;
        this.skipAd = disableAd;
    }

    @Override
    public final void onClick(View v) {
        switch (action){
            case 0:
                // The ad is shown before the next screen starts, and only when already loaded; an
                // unready ad is skipped rather than waited for, so navigation never blocks on it.
                if (!skipAd&&activity.interstitialAd.isReady())
                    activity.interstitialAd.showAd();
                activity.startActivity(new Intent(activity, EntryActivity.class));
                break;
            case 1:
                if (!skipAd&&activity.interstitialAd.isReady())
                    activity.interstitialAd.showAd();
                activity.startActivity(new Intent(activity, MesajYazNew.class));
                break;
            case 2:
                if (!skipAd&&activity.interstitialAd.isReady())
                    activity.interstitialAd.showAd();
                activity.startActivity(new Intent(activity, Kopyalayici.class));
                break;
            case 3:
                if (!skipAd&&activity.interstitialAd.isReady())
                    activity.interstitialAd.showAd();
                activity.startActivity(new Intent(activity, HazirMesajlar.class));
                break;
            case 4:
                if (!skipAd&&activity.interstitialAd.isReady())
                    activity.interstitialAd.showAd();
                activity.startActivity(new Intent(activity, Haqqimizda.class));
                break;
            case 5:
                // Feedback case: fills the activity's screenWidth, screenHeight and appVersion
                // fields before sendFeedbackEmail is called, so that method sees current values.
                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                activity.screenWidth = metrics.widthPixels;
                activity.screenHeight = metrics.heightPixels;
                // Preset before the lookup so a NameNotFoundException, which is only logged, still
                // leaves a defined value instead of whatever an earlier click stored.
                activity.appVersion = "";
                try {
                    activity.appVersion = activity.getApplicationContext().getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                if (!skipAd&&activity.interstitialAd.isReady())
                    activity.interstitialAd.showAd();
                activity.sendFeedbackEmail();
                break;
            case 6:
                if (!skipAd&&activity.interstitialAd.isReady())
                    activity.interstitialAd.showAd();
                activity.startActivity(new Intent(activity, HediyyeQutusu.class));
                break;
            case 7:
                if (!skipAd&&activity.interstitialAd.isReady())
                    activity.interstitialAd.showAd();
                // Rating case: the ad is shown first, then the options are filled from string and
                // color resources and copied onto the dialog before show() is called.
                RateDialogOptions options = new RateDialogOptions(activity);
                options.threshold = 4.0f;
                options.session = 1;
                options.title = activity.getString(R.string.rate_dialog_title);
                options.summary = activity.getString(R.string.rate_dialog_summary);
                options.positiveText = activity.getString(R.string.rate_dialog_positive);
                options.negativeText = activity.getString(R.string.rate_dialog_negative);
                options.backText = activity.getString(R.string.rate_dialog_back);
                options.formText = activity.getString(R.string.rate_dialog_form_hint);
                options.submitText = activity.getString(R.string.rate_dialog_submit);
                options.positiveColor = R.color.rate_positive_text;
                options.negativeColor = R.color.rate_negative_text;
                options.listener = new RateListener(this, 25);
                RateDialog dialog = new RateDialog(activity,0);

                dialog.tag = "RatingDialog";

                dialog.activity = activity;
                dialog.options = options;
                // session and threshold are set on the dialog directly as well as inside options,
                // so both carry the same values, 1 and 4.0.
                dialog.session = options.session;
                dialog.threshold = options.threshold;

                dialog.show();
                break;
            default:
                // Any action code outside 0 to 7 lands here and opens a system chooser to share a
                // plain-text message, with the subject extra set empty.
                if (!skipAd&&activity.interstitialAd.isReady())
                    activity.interstitialAd.showAd();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "" + activity.getResources().getString(R.string.share_app_text));
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                activity.startActivity(Intent.createChooser(intent,activity.getResources().getString(R.string.share_app_chooser)));
        }
    }
}
