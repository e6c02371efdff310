// Stand-in for Konfetti's KonfettiView (a renderer): a plain view that keeps the confetti streams it was
// started with until their time runs out; it draws no particles.
package nl.dionsegijn.konfetti;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import confetti.KonfettiBuilder;

public class KonfettiView extends View {
    private final List<KonfettiBuilder> systems = new ArrayList<>();

    public KonfettiView(Context context) {
        super(context);
    }

    public KonfettiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(KonfettiBuilder system, long millis) {
        systems.add(system);
        postDelayed(() -> systems.remove(system), millis);
    }

    public boolean isActive() {
        return !systems.isEmpty();
    }
}
