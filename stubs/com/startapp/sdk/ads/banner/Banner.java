package com.startapp.sdk.ads.banner;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the ad SDK's banner, which isn't rebuilt here: an empty view that loads no ad. */
public class Banner extends View {
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Listener ignored; the SDK's banner reports ad events to it.
     */
    public Banner(Activity activity, BannerListener listener) {
        super(activity);
    }

    public void loadAd() {
    }
}
