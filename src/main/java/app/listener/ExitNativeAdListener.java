/*
 * Fills the Exit screen's native ad container. A loaded AppLovin native ad replaces whatever was
 * shown before. A load failure inflates a shimmering sponsor layout, and a tap on its container
 * opens the sponsor link. Both paths hide the loading text first.
 */
package app.listener;

import android.view.LayoutInflater;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.torvelio.hollywoodmovie.freemovies.maxflix.R;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Exit;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import analytics.Analytics;

public class ExitNativeAdListener extends MaxNativeAdListener {
    public final Exit exit;

    public ExitNativeAdListener(Exit exit) {
        this.exit = exit;
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        exit.nativeAdText.setVisibility(View.GONE);
        // The previous ad is destroyed through the screen's loader before its reference is
        // overwritten, so exit.ad holds only the newest ad.
        if (exit.ad != null) {
            exit.adLoader.destroy(exit.ad);
        }
        exit.ad = ad;
        // Clearing the container first leaves a single ad view in it when ads reload.
        exit.nativeAdContainer.removeAllViews();
        exit.nativeAdContainer.addView(nativeAdView);
    }

    @Override
    public void onNativeAdClicked(MaxAd ad) {
    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        exit.nativeAdText.setVisibility(View.GONE);
        exit.nativeAdContainer.removeAllViews();
        // Passing attachToRoot false takes the layout params from the container, while the view
        // itself is added explicitly below.
        View qurekaNativeAd = LayoutInflater.from(exit).inflate(R.layout.row_qureka_native_ad, exit.nativeAdContainer, false);
        ShimmerTextView tv = qurekaNativeAd.findViewById(R.id.adTitle);
        new Shimmer().start(tv);
        exit.nativeAdContainer.addView(qurekaNativeAd);
        exit.nativeAdContainer.setOnClickListener(view -> {
            Analytics.openSponsor(exit, "Qureka", "");
        });
    }
}
