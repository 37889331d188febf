// Stand-in for the ad network SDK: no ad network here, every load fails unless a test fills it.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private static boolean filledForTest;
    private static final MaxAd AD = new MaxAd() {
    };
    private static final MaxError ERROR = new MaxError() {
    };
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxAdListener listener;
    private boolean ready;
    private boolean destroyed;

    /**
     * The activity is ignored here; the SDK uses it to show the full-screen ad.
     */
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    /** Test hook: when true, later loads succeed and showing an ad displays then hides it. */
    public static void setFilledForTest(boolean filled) {
        filledForTest = filled;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean filled = filledForTest;
        post(new Runnable() {
            @Override
            public void run() {
                ready = filled;
                if (filled) {
                    listener.onAdLoaded(AD);
                } else {
                    listener.onAdLoadFailed(adUnitId, ERROR);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Hides straight after displaying, unlike the SDK, where onAdHidden comes when the user closes
     * the ad.
     */
    public void showAd() {
        final boolean shown = isReady();
        ready = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (shown) {
                    listener.onAdDisplayed(AD);
                    if (!destroyed) {
                        listener.onAdHidden(AD);
                    }
                } else {
                    listener.onAdDisplayFailed(AD, ERROR);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        ready = false;
    }

    private void post(final Runnable callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    callback.run();
                }
            }
        });
    }
}
