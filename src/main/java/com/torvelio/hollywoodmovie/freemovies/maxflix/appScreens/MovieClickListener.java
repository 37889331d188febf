/*
 * Handles a tap on one movie tile of the category grid. It first constructs an AdManager with the
 * movie's details. When an interstitial is due and loaded, it shows ad progress and runs a
 * DeferredStep one second later. Otherwise it opens MovieDetail with the movie's title, id,
 * thumbnail and description as extras, either directly or through the interstitial dialog when
 * isQurekaDue says so.
 */
package com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import app.ads.AdManager;
import app.ads.AdTimerPrefs;
import app.ads.InterstitialDialog;
import app.listener.DeferredStep;

import app.model.MovieItem;

public class MovieClickListener implements View.OnClickListener {
    public final CategoryMovies.CategoryAdapter adapter;
    public final MovieItem movie;

    public MovieClickListener(CategoryMovies.CategoryAdapter adapter, MovieItem movie) {
        this.adapter = adapter;
        this.movie = movie;
    }

    @Override
    public void onClick(final View v) {
        // The instance is not kept, so only what its constructor does matters here.
        new AdManager("CatList", movie.getTitle(), movie.getThumb(), movie.getVideoId(), movie.getDescp());
        // Because of &&, isReady is checked only after the timer says an interstitial is due.
        if (AdTimerPrefs.isInterstitialAdDue(adapter.categoryMovies) && AdManager.interstitialAd2.isReady()) {
            // Progress appears at once, so it stays on screen during the one-second delay before
            // the deferred step.
            AdManager.showAdProgress(adapter.categoryMovies);
            new Handler().postDelayed(new DeferredStep(this, 1), 1000);
        } else {
            if (AdTimerPrefs.isQurekaDue(adapter.categoryMovies)) {
                Intent intent = new Intent(adapter.categoryMovies, MovieDetail.class);
                intent.putExtra("videoName", movie.getTitle());
                intent.putExtra("videoUrl", movie.getVideoId());
                intent.putExtra("videoThumb", movie.getThumb());
                intent.putExtra("videoDescp", movie.getDescp());
                InterstitialDialog.showInterstitialDialog(adapter.categoryMovies, intent);
            } else {
                Intent intent = new Intent(adapter.categoryMovies, MovieDetail.class);
                intent.putExtra("videoName", movie.getTitle());
                intent.putExtra("videoUrl", movie.getVideoId());
                intent.putExtra("videoThumb", movie.getThumb());
                intent.putExtra("videoDescp", movie.getDescp());
                adapter.categoryMovies.startActivity(intent);
            }
        }
    }
}
