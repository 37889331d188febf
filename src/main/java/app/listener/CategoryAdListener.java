/*
 * Reacts to banner ad events for the CategoryMovies screen. When the banner fails to load or to
 * display, its container and loading text are hidden and the sponsor banner container is shown in
 * their place. A displayed ad only hides the loading text, and the other callbacks do nothing.
 */
package app.listener;

import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.CategoryMovies;

public class CategoryAdListener implements MaxAdViewAdListener {

    public final CategoryMovies movies;

    public CategoryAdListener(CategoryMovies movies) {
        this.movies = movies;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // This makes the same view swap as onAdLoadFailed, so a banner that loaded but could not
        // be shown also leaves the sponsor banner visible.
        movies.bannerAdContainer.setVisibility(View.GONE);
        movies.adText.setVisibility(View.GONE);
        movies.qurekaBannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        movies.adText.setVisibility(View.GONE);
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        movies.bannerAdContainer.setVisibility(View.GONE);
        movies.adText.setVisibility(View.GONE);
        movies.qurekaBannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
    }
}
