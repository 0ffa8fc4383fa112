// Stand-in for the Facebook Audience Network SDK (not served; ad services are not rebuilt).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    default void onInterstitialDisplayed(Ad ad) {
    }

    void onInterstitialDismissed(Ad ad);
}
