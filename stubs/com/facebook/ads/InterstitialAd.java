// Stand-in for Meta Audience Network's InterstitialAd: with no ad network a load never completes, so nothing shows.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfig config) {
    }

    public boolean show() {
        return false;
    }

    public interface LoadConfig {
    }

    public static final class LoadConfigBuilder {
        /**
         * The listener is dropped, so no ad event ever reaches it.
         */
        public LoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig() { };
        }
    }
}
