// Stand-in for Konfetti's ParticleSystem builder (renamed internal name kept): the colours, angle, lifetime and
// spawn area of one confetti stream, started on its KonfettiView (no particles are drawn, so emitter and speed
// are not kept).
package confetti;

import confettimodels.EmitterDirection;
import confettimodels.EmitterPosition;
import confettimodels.EmitterSpeed;

import nl.dionsegijn.konfetti.KonfettiView;

public final class KonfettiBuilder {
    public final KonfettiView view;
    public int[] colors;
    public final Angle angle = new Angle();
    public final Lifetime lifetime = new Lifetime();
    public final SpawnArea spawnArea = new SpawnArea();

    public KonfettiBuilder(KonfettiView view) {
        this.view = view;
    }

    public void commitAngle() {
        if (angle.end < angle.start) {
            throw new IllegalArgumentException("The end angle lies before the start angle");
        }
    }

    public void setEmitter(EmitterPosition position, EmitterDirection direction) {
    }

    public void setSpeed(EmitterSpeed speed) {
    }

    public void streamFor(long millis) {
        view.start(this, millis);
    }

    public static final class Angle {
        public double start;
        public double end;
    }

    public static final class Lifetime {
        public boolean endless;
        public long durationMillis;
    }

    public static final class SpawnArea {
        public float left;
        public float right;
        public float top;
        public float bottom;
    }
}
