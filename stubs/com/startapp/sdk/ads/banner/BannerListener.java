package com.startapp.sdk.ads.banner;

import android.view.View;

/** Stand-in for the ad SDK's banner listener; the stand-in Banner calls none of it. */
public interface BannerListener {
    void onReceiveAd(View view);

    void onFailedToReceiveAd(View view);

    void onImpression(View view);

    void onClick(View view);
}
