/*
 * Holds the app-wide ad settings as mutable statics and the helpers that put a banner into a given
 * RelativeLayout. The screens read the two status fields to choose a provider and read the unit
 * IDs when they build an ad view. isCheckInternetcon is the connectivity test used before any ad
 * is requested. Each banner helper builds its view, adds it as a child of the layout and, for two
 * of the three providers, asks it to load.
 */
package com.dalvevia.pastarecipesinenglish;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;

/**
 * Ad settings and helpers shared by the screens. A status picks the ad provider: 1 StartApp,
 * 2 AdMob, 3 Facebook.
 */
public class Constants {

    /**
     * Public and not final, so tests change them freely; AppTest puts both back to 2 before every
     * test.
     */
    public static int bannerAdStatus = 2;
    public static int interstitalAdStatus = 2;

    /**
     * The banner helpers read these IDs at call time, so a change takes effect on the next banner
     * that is built.
     */
    public static String bannerAdunitID = "admob-banner-unit";
    public static String InterstitalAdunitID = "admob-interstitial-unit";
    public static String fbBannerUnitID = "facebook-banner-placement";
    public static String fbNativeUnitID = "facebook-native-placement";
    public static String fbInterstitalAdunitID = "facebook-interstitial-placement";

    /**
     * True when the active network is connected.
     */
    public static boolean isCheckInternetcon(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which the null check turns
        // into false; RecipeListTest sets it to null to simulate being offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void loadStartappBannerAd(Activity context, RelativeLayout layout) {
        // Unlike the other two helpers, no load call is made here; the Banner is only added to the
        // layout.
        Banner banner = new Banner(context);
        layout.addView(banner);
    }

    public static void loadAdmobBannerAd(Activity context, RelativeLayout layout) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(bannerAdunitID);
        layout.addView(adView);
        // Size and unit ID are set before loadAd, which the AdMob AdView requires.
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void loadfacebookBannerAd(Activity context, RelativeLayout layout) {
        // The Facebook view takes its placement ID and height in the constructor instead of
        // through setters.
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, fbBannerUnitID, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        layout.addView(adView);
        adView.loadAd();
    }
}
