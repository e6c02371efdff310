// Stand-in for AppLovin MAX's MaxAdView: an empty view; with no ad network, loadAd() fires no callback.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    public MaxAdView(String adUnitId, Context context) {
        this(adUnitId, MaxAdFormat.BANNER, context);
    }

    public MaxAdView(String adUnitId, MaxAdFormat format, Context context) {
        super(context);
    }

    /**
     * The listener is dropped, so no ad event ever reaches it.
     */
    public void setListener(MaxAdViewAdListener listener) {
    }

    public void setExtraParameter(String key, String value) {
    }

    public void loadAd() {
    }
}
