// Stand-in for AppLovin MAX's MaxAdFormat: the banner and MREC sizes in dp.
package com.applovin.mediation;

import android.content.Context;
import com.applovin.sdk.AppLovinSdkUtils;

public final class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat(320, 50);
    public static final MaxAdFormat MREC = new MaxAdFormat(300, 250);

    private final AppLovinSdkUtils.Size size;

    private MaxAdFormat(int width, int height) {
        size = new AppLovinSdkUtils.Size(width, height);
    }

    /**
     * Always the fixed size; AppLovin adapts a banner's size to the screen.
     */
    public AppLovinSdkUtils.Size getAdaptiveSize(Context context) {
        return size;
    }
}
