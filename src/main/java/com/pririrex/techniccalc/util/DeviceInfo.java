/*
 * Builds device details for diagnostics. getAndroidId reads the secure Android id and reduces its
 * MD5 digest to a base-36 string. getDebugInfo joins many Build fields and that hashed id into one
 * multi-line text.
 */
package com.pririrex.techniccalc.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;

public class DeviceInfo {

    public static String getAndroidId(Context context) {
        String android_id;

        android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // A null id is replaced by a fixed string, which is returned as is without hashing.
        if (android_id == null) android_id = "12356789";
        else try {
            // getBytes uses the platform default charset, so the hash depends on that encoding.
            byte[] bytes = android_id.getBytes();
            MessageDigest md;
            md = MessageDigest.getInstance("MD5");
            md.update(bytes);
            byte[] digest = md.digest();
            // BigInteger reads the 16 digest bytes as a signed number. abs then toString(36) gives
            // a short string whose length varies, because leading zeros are dropped.
            BigInteger number = new BigInteger(digest);
            android_id = number.abs().toString(36);
        } catch (Exception e) {
            // If hashing throws, the raw unhashed id is returned.
            if (e != null) e.printStackTrace();
        }
        return android_id;
    }

    public static String getDebugInfo(Context context) {
        String debugInfo;

        debugInfo = "Debug-infos:";
        debugInfo += "\n OS Version: " + System.getProperty("os.version") +
                "(" + Build.VERSION.INCREMENTAL + ")";
        debugInfo += "\n OS API Level: " + Build.VERSION.SDK_INT;
        debugInfo += "\n Device: " + Build.DEVICE;
        debugInfo += "\n Model (and Product): " + Build.MODEL + " ("
                + Build.PRODUCT + ")";
        debugInfo += "\n RELEASE: " + Build.VERSION.RELEASE;
        debugInfo += "\n BRAND: " + Build.BRAND;
        debugInfo += "\n DISPLAY: " + Build.DISPLAY;
        debugInfo += "\n CPU_ABI: " + Build.CPU_ABI;
        debugInfo += "\n CPU_ABI2: " + Build.CPU_ABI2;
        // This line carries the hashed id from getAndroidId, not the raw one.
        debugInfo += "\n UNKNOWN: " + getAndroidId(context);
        debugInfo += "\n HARDWARE: " + Build.HARDWARE;
        debugInfo += "\n Build ID: " + android.os.Build.ID;
        debugInfo += "\n MANUFACTURER: " + android.os.Build.MANUFACTURER;
        debugInfo += "\n SERIAL: " + Build.SERIAL;
        debugInfo += "\n USER: " + android.os.Build.USER;
        debugInfo += "\n HOST: " + android.os.Build.HOST;
        return debugInfo;
    }
}
