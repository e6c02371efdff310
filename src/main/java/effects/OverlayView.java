/*
 * Animates 40 snowflakes whose positions are stored as fractions from 0 to 1 of the view's size,
 * so they scale to any screen. Each onDraw draws every flake, moves it down and schedules the next
 * frame straight away.
 */
package effects;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.Random;

/** Full-screen falling snow laid over the main screen by the New-Year easter egg. */
public final class OverlayView extends View {
    private static final int FLAKES = 40;
    private final float[] x = new float[FLAKES];
    private final float[] y = new float[FLAKES];
    private final float[] speed = new float[FLAKES];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();

    public OverlayView(Activity activity) {
        super(activity);
        paint.setColor(Color.WHITE);
        for (int i = 0; i < FLAKES; i++) {
            x[i] = random.nextFloat();
            y[i] = random.nextFloat();
            // Each flake falls 0.002 to 0.006 of the height per frame, so it takes about 167 to
            // 500 frames to go from top to bottom.
            speed[i] = 0.002f + random.nextFloat() * 0.004f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 3 dp converted to pixels, so flakes look the same size at any screen density.
        float radius = 3f * getResources().getDisplayMetrics().density;
        for (int i = 0; i < FLAKES; i++) {
            canvas.drawCircle(x[i] * getWidth(), y[i] * getHeight(), radius, paint);
            y[i] += speed[i];
            // A flake that passes the bottom starts again at the top in a new random column.
            if (y[i] > 1f) {
                y[i] = 0f;
                x[i] = random.nextFloat();
            }
        }
        // Keeps redrawing every frame for as long as the view is attached.
        postInvalidateOnAnimation();
    }
}
