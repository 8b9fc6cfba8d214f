package com.pririrex.techniccalc.util;

import java.util.regex.Pattern;

public class AddressUtils {

    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    /**
     * True for a dotted-quad address such as "192.168.1.10", each part 0 to 255.
     */
    public static boolean isIpv4Address(String address) {
        return IPV4.matcher(address).matches();
    }
}
