/*
 * Holds the path, paints and gradient color values used to draw a shadow. The constructor gives
 * shadowPaint the start color and derives edgePaint from blurPaint.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPaints {

    public static final int[] threeColors = new int[3];
    public static final float[] threePositions = new float[] {0f, .5f, 1f};

    public static final int[] fourColors = new int[4];
    public static final float[] fourPositions = new float[] {0, 0, .5f, 1f};


    public final Path path = new Path();

    public final Paint clearPaint = new Paint();
    public final Paint blurPaint;
    public final Paint edgePaint;

    public final Paint shadowPaint = new Paint();

    public int startColor = ColorUtils.setAlphaComponent(Color.BLACK, 68);
    /**
     * 255 × 0.08 = 20.4, and the int cast truncates it, so the alpha is 20 out of 255.
     */
    public int midColor = ColorUtils.setAlphaComponent(Color.BLACK, (int) (255 * .08));
    public int endColor = ColorUtils.setAlphaComponent(Color.BLACK, 0);


    public ShadowPaints() {
        shadowPaint.setColor(startColor);
        clearPaint.setColor(Color.TRANSPARENT);
        blurPaint = new Paint(Paint.DITHER_FLAG);
        blurPaint.setStyle(Paint.Style.FILL);
        // The Paint copy constructor copies blurPaint's dither flag and FILL style at this moment.
        // Later changes to blurPaint do not reach edgePaint.
        edgePaint = new Paint(blurPaint);
    }

}
