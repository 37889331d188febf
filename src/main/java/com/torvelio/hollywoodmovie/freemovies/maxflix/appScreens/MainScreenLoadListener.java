package com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens;

import i4.c_2;
import i4.o_2;
import models.MovieItem;

import java.util.ArrayList;

/**
 * Appends the loaded movies to the list it was given, then gives the pager a new adapter.
 */
public class MainScreenLoadListener implements o_2 {

    public final Main_Screen screen;
    public final ArrayList movies;

    public MainScreenLoadListener(Main_Screen screen, ArrayList list) {
        this.screen = screen;
        this.movies = list;
    }

    @Override
    public void a(i4.b_2 result) {
        if(result.d()) {
            // every child of the loaded snapshot is one movie
            for (Object child : result.b()) {
                i4.b_2 childSnapshot = (i4.b_2) child;
                MovieItem movie = r4.a_2.b(childSnapshot.a.a.getValue(), MovieItem.class);
                // Each child adds a new item built from these four fields; the list is never
                // cleared here.
                movies.add(new MovieItem(movie.getTitle(), movie.getThumb(), movie.getVideoId(), movie.getDescp()));
            }
            screen.viewPager.setAdapter(screen.new HomeAdapter(screen, movies, true));
            // The loading dialog is closed whether or not the load succeeded. The null and showing
            // checks cover a dialog that was never shown.
            if (screen.loadingDialog != null && screen.loadingDialog.isShowing())
                screen.loadingDialog.dismiss();
        } else {
            if (screen.loadingDialog != null && screen.loadingDialog.isShowing())
                screen.loadingDialog.dismiss();
        }
    }

    @Override
    public void b(c_2 error) {

    }
}
