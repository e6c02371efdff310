/*
 * Handles clicks in the settings popup's language panel and drives a counter-based sequence,
 * chosen by the mode fixed at construction. target and extra are untyped and cast per mode: a
 * panel LinearLayout and an arrow ImageView for modes 0 to 2, two MediaPlayers otherwise, so a
 * wrong pairing throws ClassCastException. activeFlag on the activity records whether the panel is
 * expanded and is shared by all three panel modes. stateCounter on the activity drives the counter
 * sequence.
 */
package app.listeners;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import appstate.AppState;
import effects.OverlayView;
import locale.LocaleManager;

import com.belnomex.azstickers.AnaSehife;
import com.belnomex.azstickers.GirisActivity;
import com.belnomex.azstickers.R;

import java.lang.ref.WeakReference;
import java.util.Locale;

public final class SettingsPanelClickListener implements View.OnClickListener {
    private final int mode;

    private final AnaSehife activity;

    private final Object target;

    private final Object extra;

    public SettingsPanelClickListener(AnaSehife activity, Object target, Object extra, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        AnaSehife activity = this.activity;
        switch (this.mode) {
            case 0:
                activity.languageStore.getClass();
                // Applies the code chosen earlier by LanguageSelectionListener and collapses the
                // panel. It then restarts by finishing this activity and launching GirisActivity.
                LocaleManager.setLocale(activity.getApplicationContext(), activity.languageCode);
                ((LinearLayout) this.target).setVisibility(View.GONE);
                activity.activeFlag = false;
                ((ImageView) this.extra).setImageResource(R.drawable.dil_arrow_down);
                String languageCode = activity.languageCode;
                // An empty code means the device language was chosen, so no override is written to
                // the resources before restarting.
                if (languageCode.isEmpty()) {
                    activity.finish();
                    intent = new Intent(activity, GirisActivity.class);
                } else {
                    Locale locale = new Locale(languageCode);
                    Locale.setDefault(locale);
                    Configuration configuration = new Configuration();
                    configuration.locale = locale;
                    // Rewrites the base context's resource configuration with the chosen locale,
                    // alongside the JVM-wide default set just above.
                    activity.getBaseContext().getResources().updateConfiguration(configuration, activity.getBaseContext().getResources().getDisplayMetrics());
                    activity.finish();
                    intent = new Intent(activity, GirisActivity.class);
                }
                activity.startActivity(intent);
                return;
            // Collapses the panel without applying the chosen language.
            case 1:
                ((LinearLayout) this.target).setVisibility(View.GONE);
                activity.activeFlag = false;
                ((ImageView) this.extra).setImageResource(R.drawable.dil_arrow_down);
                return;
            case 2:
                // Toggles the panel: an expanded panel collapses and shows a down arrow, a
                // collapsed one expands and shows an up arrow, and activeFlag follows.
                if (activity.activeFlag) {
                    ((LinearLayout) this.target).setVisibility(View.GONE);
                    activity.activeFlag = false;
                    ((ImageView) this.extra).setImageResource(R.drawable.dil_arrow_down);
                    return;
                }
                ((LinearLayout) this.target).setVisibility(View.VISIBLE);
                activity.activeFlag = true;
                ((ImageView) this.extra).setImageResource(R.drawable.dil_arrow_up);
                return;
            default:
                // While the counter is below 5, each click adds another full-screen OverlayView to
                // the window's decor view; starting from counter 0, that is five overlays per
                // cycle.
                if (activity.stateCounter < 5) {
                    // Holds the activity only weakly in the static AppState field, so that field
                    // alone does not keep it alive.
                    AppState.currentActivity = new WeakReference<>(activity);
                    Window window = AppState.currentActivity.get().getWindow();
                    OverlayView overlayView = new OverlayView(AppState.currentActivity.get());
                    ((ViewGroup) window.getDecorView()).addView(overlayView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }
                activity.headerLayout.setVisibility(View.VISIBLE);
                int counter = activity.stateCounter;
                // Counter values select the effect. 2 plays target, 4 and 9 play extra, and values
                // below 1 play a new celebration sound. 1, 2, 6, 9, 11 and 17 set fixed messages.
                if (counter == 2) {
                    ((MediaPlayer) this.target).start();
                    activity.quoteText.setText("♬ 🎶 ♪ ");
                } else {
                    MediaPlayer player = (MediaPlayer) this.extra;
                    if (counter == 4) {
                        player.start();
                    } else if (counter == 9) {
                        activity.quoteText.setText("Dekabrın son günü🥰\nBizə tutub üzünü🎤\nDedi ürək sözünüüüü🎉 ");
                        player.start();
                    } else if (counter == 11) {
                        activity.quoteText.setText("Yeni iliniz mübarək!🎉 ");
                    } else if (counter == 6) {
                        activity.quoteText.setText("Yeni il gəlir 🎊 \nyeni il gəlir 🎊");
                    } else if (counter < 1) {
                        MediaPlayer snowPlayer = MediaPlayer.create(activity, R.raw.celebration);
                        // Each pass's player is released once its sound has played.
                        snowPlayer.setOnCompletionListener(MediaPlayer::release);
                        snowPlayer.start();
                        activity.quoteText.setText("Çox klik etmə qar çox yağacaq tufan qopacaq ☃️ :)");
                    } else if (counter == 1) {
                        activity.quoteText.setText("AAAA Çox klik etmə qar çox yağacaq tufan qopacaq ☃️ :)");
                    } else if (counter == 17) {
                        activity.quoteText.setText("Şaxta baba, Şaxtacan! \nHardasan bu vaxtacan? 😅");
                    } else {
                        // Unlisted values just advance the counter. 20 wraps it to 0 without
                        // incrementing, so a cycle that starts at 0 takes 21 clicks.
                        if (counter == 20) {
                            activity.stateCounter = 0;
                            activity.quoteText.setText("HƏPİ NYÜ YİƏ 😅");
                            return;
                        }
                        activity.stateCounter = counter + 1;
                        return;
                    }
                }
                // Every listed value falls through to here and advances the counter by one.
                counter = activity.stateCounter;
                activity.stateCounter = counter + 1;
                return;
        }
    }
}
