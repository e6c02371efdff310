// Stand-in for AppLovin MAX's MaxAd (no ad network here: no ad is ever loaded).
package com.applovin.mediation;

public interface MaxAd {
}
