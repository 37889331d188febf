/*
 * Reacts to native ad load results for the category screen that the adapter holds. On success it
 * hides the placeholder text, destroys any earlier ad through the adapter's loader, keeps the new
 * ad and shows its view alone in the container. On failure it clears the container, shows a
 * shimmering in-house layout instead and makes the whole container open the sponsor through
 * Analytics.
 */
package com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens;

import android.view.LayoutInflater;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.torvelio.hollywoodmovie.freemovies.maxflix.R;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import analytics.Analytics;

public class CategoryNativeAdListener extends MaxNativeAdListener {

    public final CategoryMovies.CategoryAdapter owner;

    public CategoryNativeAdListener(CategoryMovies.CategoryAdapter categoryAdapter) {
        owner = categoryAdapter;
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd ad) {
        owner.categoryMovies.nativeAdText.setVisibility(View.GONE);
        // Releases the earlier ad before the reference is overwritten, so repeated loads keep only
        // one ad on the adapter.
        if(owner.ad != null)
            owner.nativeAdLoader.destroy(owner.ad);
        owner.ad = ad;
        owner.categoryMovies.nativeAdContainer.removeAllViews();
        owner.categoryMovies.nativeAdContainer.addView(maxNativeAdView);
    }

    @Override
    public void onNativeAdLoadFailed(String s, MaxError maxError) {
        owner.categoryMovies.nativeAdContainer.removeAllViews();
        owner.categoryMovies.nativeAdText.setVisibility(View.GONE);

        // fall back to the in-house ad layout
        View view = LayoutInflater.from(owner.categoryMovies).inflate(R.layout.row_mgl_native_ad, owner.categoryMovies.nativeAdContainer, false);
        ShimmerTextView textView = view.findViewById(R.id.adTitle);

        Shimmer shimmer = new Shimmer();
        shimmer.start(textView);

        owner.categoryMovies.nativeAdContainer.addView(view);

        // The listener sits on the container rather than the inflated view, so the whole ad area
        // is clickable.
        owner.categoryMovies.nativeAdContainer.setOnClickListener(clickedView -> {
            Analytics.openSponsor(owner.categoryMovies, "MGL", "");
        });
    }

    @Override
    public void onNativeAdClicked(MaxAd maxAd) {

    }
}
