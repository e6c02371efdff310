// Stand-in for Meta Audience Network's AudienceNetworkAds: no ad network here, initialisation does nothing.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
