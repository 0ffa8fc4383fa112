// Stand-in for the Facebook Audience Network SDK (not served; ad services are not rebuilt).
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends StandInAd {
    final String placementId;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }
}
