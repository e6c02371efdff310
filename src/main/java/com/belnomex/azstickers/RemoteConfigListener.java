/*
 * Completion callback of the main screen's remote-config fetch, which applies the config values to
 * the screen's views. It reads every value through the activity's RemoteConfigManager whether or
 * not the fetch succeeded, so the values in force are used either way. The caller must set
 * activity and boomView before the task completes. isAdFree must be set by then too, or buyers are
 * treated as non-buyers.
 */
package com.belnomex.azstickers;

import android.view.View;

import app.stickers.ui.ClickDispatcher;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import remoteconfig.RemoteConfigManager;

/**
 * Remote-config result of the main screen: fills its texts and shows or hides its parts from the
 * values in force. When the fetch failed, the box shows its default texts, a connection-problem
 * message.
 */
public final class RemoteConfigListener implements OnCompleteListener {
    public boolean isAdFree;
    public LottieAnimationView boomView;
    public AnaSehife activity;

    @Override
    public final void onComplete(Task task) {
        AnaSehife activity = this.activity;
        RemoteConfigManager config = activity.remoteConfig;
        activity.titleText.setText(config.getString("linearin_kicik_texti"));
        activity.subtitleText.setText(config.getString("linearin_boyuk_texti"));
        // The box's button opens linearin_linki.
        activity.specialDayText.setOnClickListener(new ClickDispatcher(this, 12));
        // Example: a failed fetch shows the box whatever aktivlik says, while a successful fetch
        // shows it only when aktivlik is true.
        boolean showBox = !task.isSuccessful() || config.getBoolean("aktivlik");
        activity.specialDayLayout.setVisibility(showBox ? View.VISIBLE : View.GONE);
        // On a special day its text takes the quote's place and the fireworks play.
        if (config.getBoolean("xususi_gun_aktivlik")) {
            activity.quoteText.setText(config.getString("xususi_gun_yazi"));
            boomView.setVisibility(View.VISIBLE);
            boomView.loop(true);
            boomView.playAnimation();
        } else {
            boomView.setVisibility(View.GONE);
        }
        activity.nightIcon.setVisibility(config.getBoolean("bu_gun_ne_gunudurun_sekli_aktivmidir") ? View.VISIBLE : View.GONE);
        // The premium header is only offered to users who have not bought the ad-free version.
        activity.titleView.setVisibility(config.getBoolean("premium_aktivlik") && !isAdFree ? View.VISIBLE : View.GONE);
    }
}
