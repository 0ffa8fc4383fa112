// Stand-in for the Facebook Audience Network SDK (not served; ad services are not rebuilt): the calls
// that every ad listener hears.
package com.facebook.ads;

public interface AdListener {
    default void onError(Ad ad, AdError adError) {
    }

    void onAdLoaded(Ad ad);

    default void onAdClicked(Ad ad) {
    }

    default void onLoggingImpression(Ad ad) {
    }
}
