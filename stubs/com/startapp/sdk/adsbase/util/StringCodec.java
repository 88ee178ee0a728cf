package com.startapp.sdk.adsbase.util;

import java.util.Arrays;

/** Stand-in for the ad SDK's string hiding: it decodes nothing and gives the codes as written. */
public class StringCodec {
    public static String decode(int[] codes) {
        return Arrays.toString(codes);
    }
}
