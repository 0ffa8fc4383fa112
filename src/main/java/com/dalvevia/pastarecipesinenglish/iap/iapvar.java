package com.dalvevia.pastarecipesinenglish.iap;

/**
 * In-app purchase state. Set only by SalesActivity after a paid remove-ads purchase.
 */
public class iapvar {
    public static boolean ads_v1 = false;
}
