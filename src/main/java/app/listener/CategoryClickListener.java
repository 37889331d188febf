/*
 * One click handler serves two views on CategoryMovies, and the action code given at construction
 * decides which behaviour runs.
 */
package app.listener;

import android.view.View;

import analytics.Analytics;

import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.CategoryMovies;

public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryMovies movies;
    // 0 opens the sponsor link, anything else goes back
    public final int action;

    public CategoryClickListener(CategoryMovies movies, int action) {
        this.action = action;
        this.movies = movies;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Opens the sponsor with the CategoryMovies activity as context and an empty id,
                // the same empty id the exit screen's fallback ad passes.
                Analytics.openSponsor(movies, "Qureka", "");
                return;
            default:
                movies.onBackPressed();
                return;
        }
    }
}
