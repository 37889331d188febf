/*
 * Fills the CategoryMovies screen's grid from a content-store snapshot of movie records and places
 * full-width ad rows among the movies. onDataChange converts each child to a MovieItem and adds a
 * copy to both the shared items list and the screen's movies list. It then shuffles only items,
 * builds the grid list, and installs a three-column layout manager and a new adapter. The loading
 * dialog is dismissed after a snapshot with children, after one without children, and after a
 * cancelled call.
 */
package com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.MovieItem;

import database.CallError;
import database.CallResult;
import database.ContentCallback;

import json.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;

public class CategoryMoviesCallback implements ContentCallback {
    public final ArrayList items;
    public final CategoryMovies categoryMovies;

    public CategoryMoviesCallback(CategoryMovies categoryMovies, ArrayList items) {
        this.categoryMovies = categoryMovies;
        this.items = items;
    }

    @Override
    public void onDataChange(final CallResult callResult) {
        // With no children, the grid, adapter and search view are left as they were, and only the
        // dialog is dismissed.
        if (callResult.hasChildren()) {
            for (CallResult child : callResult.getChildren()) {
                MovieItem item = JsonUtils.convert(child.indexedNode.node.getValue(), MovieItem.class);
                // Neither list is cleared here, so a second snapshot appends to the entries from
                // the first.
                items.add(new MovieItem(item.getTitle(), item.getThumb(), item.getVideoId(), item.getDescp()));
                categoryMovies.movies.add(new MovieItem(item.getTitle(), item.getThumb(), item.getVideoId(), item.getDescp()));
            }
            Collections.shuffle(items);
            ArrayList<MovieItem> gridItems = new ArrayList<>();
            // adItemCount is the movie index before which the next ad row goes: 6, then 24, 42 and
            // so on, because it grows by 18 after each ad. adCount numbers the ads 1, 2, 3 and
            // then starts again at 1. Example: 30 movies get ads before movies 6 and 24, which
            // gives a grid list of 32 entries.
            int adCount = 0, adItemCount = 6;
            for (int i = 0; i < items.size(); i++) {
                if (i != 0 && i == adItemCount) {
                    adCount++;
                    gridItems.add(new MovieItem("", "", "", "", true, adCount));
                    if ((adCount == 3)) adCount = 0;
                    adItemCount += 18;
                }
                MovieItem item = (MovieItem) items.get(i);
                gridItems.add(new MovieItem(item.getTitle(), item.getThumb(), item.getVideoId(), item.getDescp(), false));
            }
            categoryMovies.dialogSearch.setVisibility(View.VISIBLE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(categoryMovies, 3, RecyclerView.VERTICAL, false);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Ad rows take all three columns, so each ad sits on its own line between rows
                    // of movie tiles.
                    return (gridItems.get(position)).isNative() ? 3 : 1;
                }
            });
            categoryMovies.recycler.setLayoutManager(gridLayoutManager);
            CategoryMovies.CategoryAdapter categoryAdapter = categoryMovies.new CategoryAdapter(gridItems);
            categoryMovies.recycler.setAdapter(categoryAdapter);
        }
        CategoryMovies.dismissLoadingDialog(categoryMovies);
    }

    @Override
    public void onCancelled(CallError callError) {
        CategoryMovies.dismissLoadingDialog(categoryMovies);
    }
}
