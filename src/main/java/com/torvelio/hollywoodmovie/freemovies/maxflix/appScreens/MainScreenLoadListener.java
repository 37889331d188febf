/*
 * Fills a movie list from a loaded result and hands it to the screen's pager, closing the loading
 * dialog on every outcome. Each child is converted to a MovieItem and then copied into a new one
 * from its title, thumb, video id and description. Only a result with children sets a new
 * FlipperAdapter over the list.
 */
package com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens;

import database.CallError;
import database.CallResult;
import database.ContentCallback;
import app.model.MovieItem;

import java.util.ArrayList;

public class MainScreenLoadListener implements ContentCallback {

    public final Main_Screen screen;
    public final ArrayList movies;

    public MainScreenLoadListener(Main_Screen screen, ArrayList list) {
        this.screen = screen;
        this.movies = list;
    }

    @Override
    public void onDataChange(CallResult result) {
        if(result.hasChildren()) {
            // every child of the loaded snapshot is one movie
            for (CallResult child : result.getChildren()) {
                MovieItem movie = json.JsonUtils.convert(child.indexedNode.node.getValue(), MovieItem.class);
                movies.add(new MovieItem(movie.getTitle(), movie.getThumb(), movie.getVideoId(), movie.getDescp()));
            }
            screen.viewPager.setAdapter(screen.new FlipperAdapter(screen, movies, true));
            // The check skips a dialog that was never created or is already closed.
            if (screen.loadingDialog != null && screen.loadingDialog.isShowing())
                screen.loadingDialog.dismiss();
        } else {
            if (screen.loadingDialog != null && screen.loadingDialog.isShowing())
                screen.loadingDialog.dismiss();
        }
    }

    @Override
    public void onCancelled(CallError error) {
        if (screen.loadingDialog != null && screen.loadingDialog.isShowing())
            screen.loadingDialog.dismiss();
    }
}
