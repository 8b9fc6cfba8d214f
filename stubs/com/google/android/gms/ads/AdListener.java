/*
 * Stand-in for the ad service's AdListener, kept under its obfuscated member names; the stand-in
 * ad views never call it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void a() {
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
