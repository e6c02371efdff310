// Stand-in for Lottie's LottieAnimationView (a renderer): a plain ImageView that remembers whether it is
// playing; it draws nothing of the animation.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    private boolean playing;

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored, as is loop; Lottie loads the named asset and loop(true) makes it repeat endlessly.
     */
    public void setAnimation(String assetName) {
    }

    public void loop(boolean loop) {
    }

    public void playAnimation() {
        playing = true;
    }

    public boolean isAnimating() {
        return playing;
    }
}
