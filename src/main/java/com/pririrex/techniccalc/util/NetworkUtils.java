/*
 * Offers two network checks: the device's first non-loopback IP address of the requested family,
 * and whether an active connection exists.
 */
package com.pririrex.techniccalc.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class NetworkUtils {

    public static String getIpAddress(boolean useIPv4) {
        String output = "";
        try {
            // Any exception while listing interfaces is swallowed, and the method falls through to
            // return an empty string.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        // Upper-casing affects only the hex letters of IPv6 text and leaves IPv4
                        // unchanged.
                        String sAddr = addr.getHostAddress().toUpperCase();
                        boolean isIPv4 = AddressUtils.isIpv4Address(sAddr);
                        if (useIPv4) {
                            if (isIPv4) {
                                // The first matching address in enumeration order wins, and later
                                // interfaces are not examined.
                                return sAddr;
                            }
                        } else {
                            if (!isIPv4) {
                                // drop the IPv6 zone suffix
                                int delim = sAddr.indexOf('%');
                                // For example, "FE80::1%WLAN0" has '%' at index 7 and comes back
                                // as "FE80::1".
                                return delim < 0 ? sAddr : sAddr.substring(0, delim);
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // An empty string is returned when no address of the requested family exists.
        return output;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network, which yields false.
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }
}
