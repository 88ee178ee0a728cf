package com.startapp.sdk.adsbase.infoevents;

import android.content.Context;
import android.util.Log;

/** Stand-in for the ad SDK's error report: it logs the error instead of sending it. */
public class e_2 {
    public final Throwable error;

    public e_2(Throwable error) {
        this.error = error;
    }

    public void a(Context context) {
        Log.e("StartAppErrorReport", context.getPackageName(), error);
    }
}
