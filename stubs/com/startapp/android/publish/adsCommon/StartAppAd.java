// Stand-in for the StartApp SDK (not served; ad services are not rebuilt): no network, no ad shown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public static void showAd(Context context) {
        Log.i("StartAppAd", "interstitial stand-in: no ad shown");
    }
}
