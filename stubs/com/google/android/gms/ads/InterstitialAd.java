/*
 * Stand-in for the ad service's interstitial, kept under its obfuscated member names: it never
 * loads, so a() ("is loaded") answers false and b() (show) shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean a() {
        return false;
    }

    public void b() {
    }
}
