// Stand-in for the Facebook Audience Network SDK (not served; ad services are not rebuilt): a shown
// ad is dismissed at once, so that the listener's onInterstitialDismissed runs.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends StandInAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            if (listener != null) {
                ((InterstitialAdListener) listener).onInterstitialDisplayed(this);
                ((InterstitialAdListener) listener).onInterstitialDismissed(this);
            }
        }
    }
}
