/*
 * Stand-in for the ad service's AdListener, its callbacks other than onAdLoaded and
 * onAdFailedToLoad kept under their obfuscated names; the stand-in ad views never call it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
