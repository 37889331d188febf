/*
 * Shows the saved favorites from Fav_Table as a three-column grid of thumbnails and titles, or an
 * empty-state text when there are none. loadFavorites refills the single favorites list in reverse
 * query order. Both onCreate and onResume install a new WatchListAdapter over that list, so
 * changes made on other screens appear on return. A tap on a tile goes to the MovieClickListener
 * from app.listener with mode 2. Leaving the screen destroys the static interstitial held by
 * AdManager.
 */
package com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import app.listener.MovieClickListener;
import app.listener.NavigationClickListener;

import com.torvelio.hollywoodmovie.freemovies.maxflix.R;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import app.model.MovieItem;

import java.util.ArrayList;
import java.util.Collections;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class WatchList extends AppCompatActivity {
    public static final int STATE_NONE = 0;
    public ArrayList<MovieItem> favorites = new ArrayList<>();

    public TextView emptyView;
    public RecyclerView recyclerView;

    /**
     * Clears and refills the favorites field itself and returns it, so any adapter built from an
     * earlier call sees the new contents. Columns 0 to 3 are read by position as title, thumbnail,
     * video id and description. Reversing puts the last row returned first: rows A, B, C show as
     * C, B, A.
     */
    public final ArrayList<MovieItem> loadFavorites() {
        SQLiteDatabase database = Main_Screen.getDatabaseHelper(this).getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM Fav_Table", null);
        favorites.clear();
        while (cursor.moveToNext()) {
            String Title = cursor.getString(0);
            String Thumb = cursor.getString(1);
            String videoId = cursor.getString(2);
            String descp = cursor.getString(3);
            favorites.add(new MovieItem(Title, Thumb, videoId, descp));
        }
        cursor.close();
        Collections.reverse(favorites);
        return favorites;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_maxflix_watchlist);
        emptyView = findViewById(R.id.no_data);

        AdManager.loadInterstitialAd(this, this);

        findViewById(R.id.favBackBtn).setOnClickListener(new NavigationClickListener(this, 1));

        ShimmerTextView shimLayout = findViewById(R.id.favouriteText);
        Shimmer shimmer = new Shimmer();
        shimmer.start(shimLayout);

        recyclerView = findViewById(R.id.Applist);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3, RecyclerView.VERTICAL, false));
        // The assignment returns the same list object the field already holds.
        favorites = loadFavorites();
        if (!favorites.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            WatchListAdapter watchListAdapter = new WatchListAdapter(favorites);
            recyclerView.setAdapter(watchListAdapter);
            watchListAdapter.notifyDataSetChanged();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // interstitialAd2 is static, so it is null-checked before being destroyed when this screen
        // goes away.
        if (AdManager.interstitialAd2 != null) {
            AdManager.interstitialAd2.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first open the table is read twice.
        favorites = loadFavorites();
        if (!favorites.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            WatchListAdapter watchListAdapter = new WatchListAdapter(favorites);
            recyclerView.setAdapter(watchListAdapter);
            watchListAdapter.notifyDataSetChanged();
        } else {
            emptyView.setVisibility(View.VISIBLE);
            // An adapter set by an earlier load shares the list just cleared, so it is detached.
            recyclerView.setAdapter(null);
        }
    }

    public class WatchListAdapter extends RecyclerView.Adapter {
        /**
         * This empty list is replaced by the constructor argument, which is the activity's
         * favorites list.
         */
        public ArrayList<MovieItem> movies = new ArrayList<>();
        public final WatchList watchList = WatchList.this;

        public WatchListAdapter(ArrayList<MovieItem> movies) {
            this.movies = movies;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new MovieViewHolder(LayoutInflater.from(WatchList.this).inflate(R.layout.more_items, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            MovieViewHolder holder = (MovieViewHolder) viewHolder;
            // Holders are reused, so the image, title and click listener are all set again on each
            // bind.
            MovieItem movieItem = movies.get(i);
            try {
                // Image errors are printed and skipped so that the title and click handler are
                // still bound; the popcorn drawable shows until the image loads.
                RequestCreator request = Picasso.get().load(movieItem.getThumb());
                request.placeholder(R.drawable.popcorn);
                request.into(holder.thumbView, null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            holder.titleView.setText(movieItem.getTitle());
            holder.titleView.setSelected(true);
            holder.rootView.setOnClickListener(new MovieClickListener(this, movieItem, 2));
        }

        @Override
        public int getItemCount() {
            return movies.size();
        }
    }

    /**
     * Holds the root, title and thumbnail views, found once for each inflated more_items view.
     */
    public class MovieViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView titleView;
        public ImageView thumbView;

        public MovieViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = itemView.findViewById(R.id.idname);
            thumbView = itemView.findViewById(R.id.idcard);
        }
    }
}
