/*
 * Manages Main_Screen's native ad slot in the same way as the exit screen does. A loaded ad
 * replaces the previous one, which is destroyed through the screen's native loader. A failure
 * shows a shimmering fallback layout, and a tap on its container calls Main_Screen.showMessage
 * with a fixed label.
 */
package app.listener;

import android.view.LayoutInflater;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.torvelio.hollywoodmovie.freemovies.maxflix.R;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Main_Screen;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

public class MainNativeAdListener extends MaxNativeAdListener {
    public final Main_Screen screen;

    public MainNativeAdListener(Main_Screen screenView) {
        screen = screenView;
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        screen.nativeAdTextView.setVisibility(View.GONE);
        // Destroying the old ad before reassigning screen.ad releases it before its reference is
        // lost, so the field matches the ad now in the container.
        if (screen.ad != null) {
            screen.nativeAdLoader.destroy(screen.ad);
        }
        screen.ad = ad;
        screen.nativeAdContainer.removeAllViews();
        screen.nativeAdContainer.addView(nativeAdView);
    }

    @Override
    public void onNativeAdClicked(MaxAd ad) {
    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        screen.nativeAdTextView.setVisibility(View.GONE);
        screen.nativeAdContainer.removeAllViews();
        // Unlike the exit screen's fallback, this uses the row_mgl_native_ad layout, and a tap
        // shows a message instead of opening a sponsor link.
        View qurekaNativeAd = LayoutInflater.from(screen).inflate(R.layout.row_mgl_native_ad, screen.nativeAdContainer, false);
        ShimmerTextView tv = qurekaNativeAd.findViewById(R.id.adTitle);
        new Shimmer().start(tv);
        screen.nativeAdContainer.addView(qurekaNativeAd);
        screen.nativeAdContainer.setOnClickListener(view -> {
            Main_Screen.showMessage(screen, "MGL");
        });
    }
}
