/*
 * Fills the CategoryMovies grid from a snapshot whose children are movie records plus a child
 * keyed "priority", which is skipped. Every other child becomes a MovieItem copied into both the
 * shared items list and the screen's movies list. Next, items is shuffled and laid out in a
 * three-column grid with full-width ad rows at intervals, and a new adapter is installed. The
 * loading dialog is dismissed in every outcome, including an empty snapshot and a cancelled call.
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

public class PriorityCategoryCallback implements ContentCallback {
    public final CategoryMovies categoryMovies;
    public final ArrayList items;

    public PriorityCategoryCallback(CategoryMovies categoryMovies, ArrayList items) {
        this.categoryMovies = categoryMovies;
        this.items = items;
    }

    @Override
    public void onDataChange(CallResult callResult) {
        if (callResult.hasChildren()) {
            for (CallResult child : callResult.getChildren()) {
                // Only the child named "priority" is left out; its value is never converted, so it
                // need not have a movie's shape.
                if (!child.reference.getKey().equals("priority")) {
                    MovieItem item = JsonUtils.convert(child.indexedNode.node.getValue(), MovieItem.class);
                    items.add(new MovieItem(item.getTitle(), item.getThumb(), item.getVideoId(), item.getDescp()));
                    categoryMovies.movies.add(new MovieItem(item.getTitle(), item.getThumb(), item.getVideoId(), item.getDescp()));
                }
            }
            // Only items is shuffled; categoryMovies.movies keeps the snapshot's order.
            Collections.shuffle(items);
            ArrayList<MovieItem> gridItems = new ArrayList<>();
            // nativePoint is the index before which the next ad goes, and it moves by nativeX (18)
            // after each ad, so ads land before movies 6, 24 and 42. nativeCount tags them 1, 2,
            // 3, then 1 again. With 7 movies there is one ad, giving 8 entries; with 6 or fewer
            // movies there is none.
            int nativeCount = 0, nativePoint = 6, nativeX = 18;
            for (int i = 0; i < items.size(); i++) {
                if (i != 0 && i == nativePoint) {
                    nativeCount++;
                    gridItems.add(new MovieItem("", "", "", "", true, nativeCount));
                    if (nativeCount == 3) nativeCount = 0;
                    nativePoint += nativeX;
                }
                MovieItem item = (MovieItem) items.get(i);
                gridItems.add(new MovieItem(item.getTitle(), item.getThumb(), item.getVideoId(), item.getDescp(), false));
            }
            categoryMovies.dialogSearch.setVisibility(View.VISIBLE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(categoryMovies, 3, RecyclerView.VERTICAL, false);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // An ad row fills all three spans, while each movie tile takes one.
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
