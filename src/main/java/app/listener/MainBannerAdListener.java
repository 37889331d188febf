/*
 * Drives the banner slot on Main_Screen. A displayed ad hides the loading text. A failure to load
 * or to display clears the container and inflates a shimmering sponsor banner in its place. It
 * then attaches a BannerAdClickListener to the container, with action 0 for a display failure and
 * 1 for a load failure.
 */
package app.listener;

import android.view.LayoutInflater;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.torvelio.hollywoodmovie.freemovies.maxflix.R;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Main_Screen;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

public class MainBannerAdListener implements MaxAdViewAdListener {
    /**
     * BannerAdClickListener reads the screen back through this field when the fallback banner is
     * tapped.
     */
    public final Main_Screen screen;

    public MainBannerAdListener(Main_Screen main_screen) {
        screen = main_screen;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // Removing the existing children first makes the fallback banner the container's only
        // child.
        screen.bannerAdContainer.removeAllViews();
        screen.adTextView.setVisibility(View.GONE);
        View qurekaBannerAd = LayoutInflater.from(screen).inflate(R.layout.row_qureka_banner_ad, screen.bannerAdContainer, false);
        ShimmerTextView tv = qurekaBannerAd.findViewById(R.id.adTitle);
        new Shimmer().start(tv);
        screen.bannerAdContainer.addView(qurekaBannerAd);
        // The listener is set on the container rather than the inflated view, so a tap anywhere in
        // the slot triggers it.
        screen.bannerAdContainer.setOnClickListener(new BannerAdClickListener(this, 0));
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        screen.adTextView.setVisibility(View.GONE);
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        screen.bannerAdContainer.removeAllViews();
        screen.adTextView.setVisibility(View.GONE);
        View qurekaBannerAd = LayoutInflater.from(screen).inflate(R.layout.row_qureka_banner_ad, screen.bannerAdContainer, false);
        ShimmerTextView tv = qurekaBannerAd.findViewById(R.id.adTitle);
        new Shimmer().start(tv);
        screen.bannerAdContainer.addView(qurekaBannerAd);
        screen.bannerAdContainer.setOnClickListener(new BannerAdClickListener(this, 1));
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
    }
}
