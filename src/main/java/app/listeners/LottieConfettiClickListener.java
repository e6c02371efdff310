/*
 * On click, plays the one-shot stars Lottie animation when an animation view was supplied. Then,
 * if enabled, it runs the same confetti, sound and thank-you toast sequence as
 * ConfettiClickListener, but streams for five seconds and uses a short toast. The animation and
 * the confetti are independent: a null animation view only skips the animation, and a false flag
 * only skips the confetti.
 */
package app.listeners;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import confetti.KonfettiBuilder;
import confettimodels.EmitterDirection;
import confettimodels.EmitterPosition;
import confettimodels.EmitterSpeed;

import com.airbnb.lottie.LottieAnimationView;
import com.belnomex.azstickers.AnaSehife;
import com.belnomex.azstickers.R;

import nl.dionsegijn.konfetti.KonfettiView;

public final class LottieConfettiClickListener implements View.OnClickListener {
    private final AnaSehife activity;
    private final LottieAnimationView animationView;
    private final boolean animate;
    private final KonfettiView konfettiView;

    public LottieConfettiClickListener(AnaSehife activity, LottieAnimationView animationView, boolean z, KonfettiView konfettiView) {
        this.activity = activity;
        this.animationView = animationView;
        this.animate = z;
        this.konfettiView = konfettiView;
    }

    @Override
    public final void onClick(View view) {
        LottieAnimationView lottieAnimationView = this.animationView;
        // Null is allowed here; the view is made visible before playing, and loop(false) makes it
        // run once.
        if (lottieAnimationView != null) {
            lottieAnimationView.setAnimation("stars.json");
            this.animationView.setVisibility(View.VISIBLE);
            this.animationView.loop(false);
            this.animationView.playAnimation();
        }
        if (this.animate) {
            KonfettiView konfettiView = this.konfettiView;
            // Unlike the animation view, the KonfettiView must not be null: getClass() throws on
            // null before the builder is made.
            konfettiView.getClass();
            KonfettiBuilder konfettiBuilder = new KonfettiBuilder(konfettiView);
            konfettiBuilder.colors = new int[]{Color.YELLOW, Color.GREEN, Color.MAGENTA};
            konfettiBuilder.angle.start = Math.toRadians(0.0d);
            konfettiBuilder.angle.end = Math.toRadians(359.0d);
            konfettiBuilder.commitAngle();
            EmitterPosition emitterPosition = EmitterPosition.SPAWN_POINT;
            EmitterDirection emitterDirection = EmitterDirection.DOWN;
            konfettiBuilder.lifetime.endless = true;
            konfettiBuilder.lifetime.durationMillis = 2000;
            konfettiBuilder.setEmitter(emitterPosition, emitterDirection);
            konfettiBuilder.setSpeed(new EmitterSpeed(12, 5.0f));
            konfettiBuilder.spawnArea.left = -50.0f;
            // The spawn line sits 50 px above the view and extends 50 px beyond each edge, for
            // example from -50 to 770 for a 720 px wide view.
            konfettiBuilder.spawnArea.right = konfettiView.getWidth() + 50.0f;
            konfettiBuilder.spawnArea.top = -50.0f;
            konfettiBuilder.spawnArea.bottom = -50.0f;
            // Emission runs for 5000 ms, a second longer than the 4000 ms in
            // ConfettiClickListener.
            konfettiBuilder.streamFor(5000);
            MediaPlayer player = MediaPlayer.create(this.activity, R.raw.celebration);
            // Each tap's player is released once its sound has played.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.confetti_thanks), Toast.LENGTH_SHORT).show();
        }
    }
}
