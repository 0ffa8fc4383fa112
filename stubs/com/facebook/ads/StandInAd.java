// Stand-in for the Facebook Audience Network SDK (not served; ad services are not rebuilt): an ad that
// loads at once without network and tells its listener on the main thread, so that a listener set
// after loadAd still hears of the load.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class StandInAd implements Ad {
    AdListener listener;
    boolean loaded;

    @Override
    public void loadAd() {
        loaded = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loaded && listener != null) {
                    listener.onAdLoaded(StandInAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }
}
