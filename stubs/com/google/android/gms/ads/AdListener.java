// Stand-in for the AdMob SDK (not served; ad services are not rebuilt): no network, ads load at once.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
