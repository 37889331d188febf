// Stand-in for the ad network SDK: no ad network here, every native ad load fails.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;
    private boolean destroyed;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always reports a failed load, never onNativeAdLoaded as the SDK can.
     */
    public void loadAd(MaxNativeAdView nativeAdView) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !destroyed) {
                    listener.onNativeAdLoadFailed(adUnitId, new MaxError() {
                    });
                }
            }
        });
    }

    /** Nothing is held for an ad, so there is nothing to free. */
    public void destroy(MaxAd ad) {
    }

    /** A destroyed loader delivers no more callbacks, not even for a load already under way. */
    public void destroy() {
        destroyed = true;
    }
}
