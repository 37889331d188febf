/*
 * Handles a click on one search result row. It closes the category screen's search dialog and
 * starts the movie detail screen for the movie bound at construction.
 */
package com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens;

import android.content.Intent;
import android.view.View;

import app.model.MovieItem;

public class SearchResultClickListener implements View.OnClickListener {

    public final MovieItem movie;
    /**
     * Gives access to the category screen, whose dialog and context the click uses.
     */
    public final CategoryMovies.SearchAdapter owner;

    public SearchResultClickListener(CategoryMovies.SearchAdapter searchAdapter, MovieItem item) {
        owner = searchAdapter;
        movie = item;
    }

    @Override
    public void onClick(View view) {
        // The search dialog is closed first. The detail screen gets four movie fields as extras,
        // plus a fixed "Movies" type.
        owner.categoryMovies.dialog.dismiss();
        // The category activity is both the Intent's context and the starter. The extra keys below
        // are the ones the detail screen is expected to read.
        Intent intent = new Intent(owner.categoryMovies, MovieDetail.class);
        intent.putExtra("videoName", movie.getTitle());
        intent.putExtra("videoThumb", movie.getThumb());
        intent.putExtra("videoUrl", movie.getVideoId());
        intent.putExtra("videoDescp", movie.getDescp());
        intent.putExtra("Type", "Movies");
        owner.categoryMovies.startActivity(intent);
    }
}
