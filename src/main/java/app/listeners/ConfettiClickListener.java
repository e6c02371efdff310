/*
 * On click, when enabled, launches a four-second confetti stream from just above the attached
 * KonfettiView, plays the celebration sound and shows a long thank-you toast. All settings are
 * written onto one KonfettiBuilder before streamFor starts it. A disabled listener does nothing at
 * all.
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

import com.belnomex.azstickers.AnaSehife;
import com.belnomex.azstickers.R;

import nl.dionsegijn.konfetti.KonfettiView;

public final class ConfettiClickListener implements View.OnClickListener {

    private final AnaSehife activity;
    private final boolean animate;
    private final KonfettiView konfettiView;

    public ConfettiClickListener(AnaSehife activity, boolean z, KonfettiView konfettiView) {
        this.activity = activity;
        // Fixed at construction; when false, every click returns at once with no confetti, sound
        // or toast.
        this.animate = z;
        this.konfettiView = konfettiView;
    }

    @Override
    public final void onClick(View view) {
        if (!this.animate) {
            return;
        }
        KonfettiView konfettiView = this.konfettiView;
        // Dereferences the view, so a null KonfettiView throws here before any builder is created.
        konfettiView.getClass();
        KonfettiBuilder konfettiBuilder = new KonfettiBuilder(konfettiView);
        konfettiBuilder.colors = new int[]{Color.YELLOW, Color.GREEN, Color.MAGENTA};
        konfettiBuilder.angle.start = Math.toRadians(0.0d);
        konfettiBuilder.angle.end = Math.toRadians(359.0d);
        konfettiBuilder.commitAngle();
        EmitterPosition emitterPosition = EmitterPosition.SPAWN_POINT;
        EmitterDirection emitterDirection = EmitterDirection.DOWN;
        konfettiBuilder.lifetime.endless = true;
        konfettiBuilder.lifetime.durationMillis = 2000L;
        konfettiBuilder.setEmitter(emitterPosition, emitterDirection);
        konfettiBuilder.setSpeed(new EmitterSpeed(12, 5.0f));
        konfettiBuilder.spawnArea.left = -50.0f;
        konfettiBuilder.spawnArea.right = konfettiView.getWidth() + 50.0f;
        konfettiBuilder.spawnArea.top = -50.0f;
        konfettiBuilder.spawnArea.bottom = -50.0f;
        konfettiBuilder.streamFor(4000L);
        MediaPlayer player = MediaPlayer.create(this.activity, R.raw.celebration);
        // Each tap's player is released once its sound has played.
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.confetti_thanks), Toast.LENGTH_LONG).show();
    }
}
