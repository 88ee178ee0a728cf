package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

/** Stand-in for the ad SDK's full-screen ad, which isn't rebuilt here: it shows no ad. */
public class StartAppAd {
    public static void showAd(Context context) {
        Log.i("StartAppAd", "no ad shown: the ad SDK is a stand-in");
    }
}
