package com.dalvevia.pastarecipesinenglish;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

/**
 * Saved flags of the rate prompt, and the ad dialog.
 */
public class PrefUtils {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void saveBoolean(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * True once the user has rated the app.
     */
    public static boolean loadBoolean(Context context) {
        return prefs(context).getBoolean("flag_rate", false);
    }

    /**
     * True once the user has chosen to rate later.
     */
    public static boolean loadBooleanLater(Context context) {
        return prefs(context).getBoolean("flag_rate_later", false);
    }

    /**
     * Shows a dialog holding a Facebook native ad once it has loaded.
     */
    public static void newAdDialog(final Activity activity) {
        final NativeAd nativeAd = new NativeAd(activity, Constants.fbNativeUnitID);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                Dialog dialog = new Dialog(activity);
                dialog.setContentView(NativeAdView.render(activity, nativeAd, NativeAdView.Type.HEIGHT_300));
                dialog.show();
            }
        });
        nativeAd.loadAd();
    }
}
