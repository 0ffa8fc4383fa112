// Stand-in for the Facebook Audience Network SDK (not served; ad services are not rebuilt): renders a
// native ad as a plain view labelled as an ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    public enum Type {
        HEIGHT_300(300);

        final int heightDp;

        Type(int heightDp) {
            this.heightDp = heightDp;
        }
    }

    public static View render(Context context, NativeAd ad, Type type) {
        return AdView.label(context, "Ad (Facebook native " + ad.placementId + ")", type.heightDp);
    }
}
