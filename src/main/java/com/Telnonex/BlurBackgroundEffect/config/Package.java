package com.Telnonex.BlurBackgroundEffect.config;

/**
 * Ad settings read by the activities. The unit ids are placeholders: the ad services are stand-ins
 * here (stubs/) and load no ad, so the activities fall back to FirstActivity.ShowPersonalAds.
 */
public class Package {
    public static boolean adsactive = true;
    public static String AdmobAd = "admob-app-id";
    public static String AdmobInterstitial = "admob-interstitial-unit-id";
    public static String FacebookInterstitial = "facebook-interstitial-placement-id";
    public static String FacebookNative = "facebook-native-placement-id";
}
