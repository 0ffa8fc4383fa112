// Stand-in for the AdMob SDK (not served; ad services are not rebuilt): banner height in dp.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(50);
    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
