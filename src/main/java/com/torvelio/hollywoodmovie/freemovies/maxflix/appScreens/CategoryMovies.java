/*
 * Shows the movies of one category in a three-column grid, with native ad rows mixed in, plus a
 * banner, a promo banner, an interstitial load and a search dialog. onCreate reads the category
 * name and the "type" extra from the intent, shows a blocking progress dialog and attaches a
 * callback to a database path chosen by that type; the callback gets the activity and an empty
 * list. CategoryAdapter picks a layout per item from isNative(): movie rows load a poster through
 * Picasso, and ad rows request a native ad through a new loader built on the static
 * currentContext. The search dialog filters the activity's movies list on every keystroke.
 * onDestroy releases the banner, the shared interstitial, the adapter's native ad and loader, and
 * clears currentContext.
 */
package com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.torvelio.hollywoodmovie.freemovies.maxflix.R;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import app.ads.AdManager;
import app.listener.CategoryAdListener;
import app.listener.CategoryClickListener;
import app.model.MovieItem;

import java.util.ArrayList;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class CategoryMovies extends AppCompatActivity {

    public      FrameLayout  qurekaBannerContainer, nativeAdContainer, bannerAdContainer;
    public      RecyclerView recycler;
    public      ProgressDialog loadingDialog;
    public      MaxAdView    bannerAdView;
    public      TextView     adText, nativeAdText;
    /**
     * View type returned for ad items; movie items use 0. getItemViewType produces only these two
     * values, and onCreateViewHolder and onBindViewHolder branch on them.
     */
    public      int          nativeViewType = 1;
    public      Dialog       dialog;
    public      ImageView    dialogSearch;
    public      String       movieCategory;
    /**
     * Set in onCreate and passed to each native ad loader built during binding; onDestroy clears it.
     */
    public static Context    currentContext;
    /**
     * The search dialog reads this list on every query change, so a search sees whatever the list
     * holds at that moment. onCreate passes the separate mItems list to the database callbacks,
     * not this one.
     */
    public ArrayList<MovieItem> movies = new ArrayList<>();

    /**
     * Grid adapter that mixes movie rows and native ad rows in one list, telling them apart by
     * each item's isNative() flag.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * When non-null, onDestroy hands this ad to nativeAdLoader.destroy(ad) before destroying
         * the loader.
         */
        public          MaxAd       ad;
        /**
         * Only the most recent loader is kept; each bind of an ad row destroys the previous one
         * and replaces it.
         */
        public          MaxNativeAdLoader nativeAdLoader;
        public          ArrayList<MovieItem> items = new ArrayList<>();
        public final    CategoryMovies categoryMovies = CategoryMovies.this;

        public CategoryAdapter(ArrayList<MovieItem> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;

            // Any view type other than nativeViewType or 0 returns null. getItemViewType never
            // yields another value, so every row gets a holder.
            if (viewType == nativeViewType) {
                View v = LayoutInflater.from(CategoryMovies.this).inflate(R.layout.adlayoutnative_rect, parent, false);
                holder = new NativeAdHolder(v);
            } else if (viewType == 0){
                View v = LayoutInflater.from(CategoryMovies.this).inflate(R.layout.more_items, parent, false);
                holder = new MovieViewHolder(v);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // The cast holds for ad rows too, because NativeAdHolder extends MovieViewHolder.
            final MovieViewHolder viewHolder = (MovieViewHolder) holder;

            if (viewHolder.getItemViewType() == 0) {
                final MovieItem movieItem = items.get(position);

                // Picasso failures are caught and printed, so a bad thumbnail still leaves the
                // title and click listener set below.
                try {

                    RequestCreator thumb = Picasso.get().load(movieItem.getThumb());
                    // The popcorn drawable shows until the thumbnail arrives.
                    thumb.placeholder(R.drawable.popcorn);
                    thumb.into(viewHolder.posterImage, null);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                viewHolder.titleText.setText(movieItem.getTitle());
                // A TextView scrolls with marquee ellipsizing only while selected.
                viewHolder.titleText.setSelected(true);

                // A new listener is attached on every bind, so a recycled row always opens the
                // item it currently shows.
                viewHolder.rootView.setOnClickListener(new MovieClickListener(this, movieItem));

            } else if (viewHolder.getItemViewType() == nativeViewType) {

                MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.max_native_custom_ad_view)
                        .setTitleTextViewId(R.id.title_text_view)
                        .setBodyTextViewId(R.id.body_text_view)
                        .setAdvertiserTextViewId(R.id.advertiser_text_view)
                        .setIconImageViewId(R.id.icon_image_view)
                        .setMediaContentViewGroupId(R.id.media_view_container)
                        .setOptionsContentViewGroupId(R.id.ad_options_view)
                        .setCallToActionButtonId(R.id.cta_button)
                        .build();

                MaxNativeAdView nativeAdView = new MaxNativeAdView(binder, CategoryMovies.this);
                SharedPreferences sharedPreferences = getSharedPreferences("MaxFlix_SharedPref", MODE_PRIVATE);
                // When the APL_Native2 key is absent from preferences, the literal default becomes
                // the ad unit.
                String adUnit = sharedPreferences.getString("APL_Native2", "YOUR_APPLOVIN_NATIVE_AD_UNIT_ID");

                // A new loader is built and a new ad requested every time an ad row is bound,
                // including when a recycled row is bound again. The loader it replaces is
                // destroyed first, so its pending request does not land.
                if (nativeAdLoader != null) nativeAdLoader.destroy();
                // The loader takes the static currentContext, which onCreate set to this activity,
                // not the adapter's own context.
                nativeAdLoader = new MaxNativeAdLoader(adUnit, currentContext);
                nativeAdLoader.setNativeAdListener(new CategoryNativeAdListener(this));
                nativeAdLoader.loadAd(nativeAdView);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Example: a list of [movie, native, movie] gives view types 0, 1, 0.
            if (items.get(position).isNative()) {
                return nativeViewType;
            } else {
                return 0;
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    @Override
    public void onDestroy() {
        // The interstitial lives in a static field on AdManager, so it is released when any
        // CategoryMovies instance is destroyed.
        if (AdManager.interstitialAd2 != null) {
            AdManager.interstitialAd2.destroy();
        }
        bannerAdView.destroy();
        // getAdapter returns null when no adapter has been attached; the check below then skips
        // native ad cleanup.
        CategoryAdapter adapter = (CategoryAdapter) recycler.getAdapter();
        if (adapter != null && adapter.nativeAdLoader != null) {
            // The loaded ad is destroyed through its loader before the loader itself.
            if (adapter.ad != null) adapter.nativeAdLoader.destroy(adapter.ad);
            adapter.nativeAdLoader.destroy();
        }
        // The field is cleared only if it still points at this instance, so a newer CategoryMovies
        // that has already set it keeps its context.
        if (currentContext == this) currentContext = null;
        super.onDestroy();
    }

    /**
     * Holder for a movie row; the click listener goes on the whole row through rootView.
     */
    public class MovieViewHolder extends RecyclerView.ViewHolder {

        public TextView  titleText;
        public ImageView posterImage;
        public View      rootView;

        public MovieViewHolder(@NonNull View itemView) {
            super(itemView);

            this.rootView = itemView;

            RelativeLayout layout = itemView.findViewById(R.id.movie_item_bg);
            titleText = itemView.findViewById(R.id.idname);
            posterImage = itemView.findViewById(R.id.idcard);
        }
    }

    /**
     * Each ad row created writes its ad label and container into the activity's fields, so those
     * fields hold the views of the last ad row created.
     */
    public class NativeAdHolder extends MovieViewHolder {

        public NativeAdHolder(View v) {
            super(v);
            nativeAdText = v.findViewById(R.id.adTvNative);
            nativeAdContainer = v.findViewById(R.id.mNativeAdLayout);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_maxflix_category_movies);

        qurekaBannerContainer = findViewById(R.id.qurekaBannerLayout);
        RelativeLayout bannerLayout = findViewById(R.id.banner_rel_layout);
        adText = findViewById(R.id.ad_text);
        bannerAdContainer = findViewById(R.id.mBannerAdContainer);

        // The promo banner is inflated into its container with a shimmer on its title, and a tap
        // on the container goes to CategoryClickListener with code 0.
        View qurekaBannerAdView = LayoutInflater.from(CategoryMovies.this).inflate(R.layout.row_qureka_banner_ad, qurekaBannerContainer, false);
        ShimmerTextView tv = qurekaBannerAdView.findViewById(R.id.adTitle);
        Shimmer shimmer = new Shimmer();
        shimmer.start(tv);
        qurekaBannerContainer.addView(qurekaBannerAdView);
        qurekaBannerContainer.setOnClickListener(new CategoryClickListener(this, 0));

        AdManager.loadInterstitialAd(CategoryMovies.this, this);

        SharedPreferences sharedPreferences = getSharedPreferences("MaxFlix_SharedPref", MODE_PRIVATE);
        // The banner ad unit comes from APL_Banner2 in the same preferences file, with the literal
        // default used when the key is missing.
        String adUnit = sharedPreferences.getString("APL_Banner2", "YOUR_APPLOVIN_BANNER_AD_UNIT_ID");

        bannerAdView = new MaxAdView(adUnit, CategoryMovies.this);
        bannerAdView.setListener(new CategoryAdListener(CategoryMovies.this));

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = getResources().getDimensionPixelSize(R.dimen.banner_height);
        bannerAdView.setLayoutParams(new FrameLayout.LayoutParams(width, height));

        bannerAdContainer.addView(bannerAdView);
        // The load is started only after the view is in its container, sized to full width and the
        // banner_height dimension.
        bannerAdView.loadAd();

        ShimmerTextView categoryTv = findViewById(R.id.category_tv);
        Shimmer shimmer2 = new Shimmer();
        shimmer2.start(categoryTv);
        movieCategory = getIntent().getStringExtra("CategoryName");
        // The title is set before the sci-fi rewrite below, so the screen shows the intent's name
        // while the database lookup uses the rewritten key.
        categoryTv.setText(movieCategory);
        // "type" chooses the database path further down; a value of "languages" takes the language
        // branch.
        String categoryType = getIntent().getStringExtra("type");

        if (movieCategory.equals(getResources().getString(R.string.sci_fi))) {
            movieCategory = "Sc-Fi & Fantasy";
        }

        recycler = findViewById(R.id.Applist);
        recycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3, GridLayoutManager.VERTICAL, false));

        // The dialog cannot be cancelled by the user; it stays up until dismissLoadingDialog is
        // called.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage(getString(R.string.wait));
            loadingDialog.setIndeterminate(true);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
        // Set before any ad row is bound, because each native ad loader built in onBindViewHolder
        // is given this context.
        currentContext = this;

        ArrayList<MovieItem> mItems = new ArrayList<>();

        // Example: type "languages" with name "South Indian" reads Categories/South; any other
        // type with name "Action" reads Categories/Categories/Action.
        if (categoryType.equals("languages")) {

            if (movieCategory.equals("South Indian")) {
                movieCategory = "South";
            }

            new AdManager();
            AdManager.dbRoot.child("Categories").child(movieCategory).addListener(new CategoryMoviesCallback(this, mItems));

        } else {

            new AdManager();
            AdManager.dbRoot.child("Categories").child("Categories").child(movieCategory).addListener(new PriorityCategoryCallback(this, mItems));

        }

        // The back button goes through CategoryClickListener with code 1.
        findViewById(R.id.backBtn).setOnClickListener(new CategoryClickListener(CategoryMovies.this, 1));

        dialogSearch = findViewById(R.id.searchBtn);
        dialogSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is built on every tap of the search button.
                dialog = new Dialog(CategoryMovies.this);
                dialog.setContentView(R.layout.dialog_search);
                dialog.setCanceledOnTouchOutside(false);

                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                // The window's current attributes are copied first so that only size and gravity
                // change when they are set back.
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.gravity = Gravity.CENTER;

                dialog.getWindow().setAttributes(layoutParams);

                SearchView searchView = dialog.findViewById(R.id.searchView);
                // The search field opens expanded and focused, so typing can begin at once.
                searchView.setIconifiedByDefault(false);
                searchView.setFocusable(true);
                searchView.setIconified(false);
                searchView.requestFocusFromTouch();

                //Using findViewById.
                EditText searchEditText = searchView.findViewById(R.id.search_src_text);
                //Setting the hint and its color.
                searchEditText.setHint("Search Movies");
                searchEditText.setHintTextColor(Color.GRAY);
                //Setting the text color
                searchEditText.setTextColor(Color.BLACK);

                final RecyclerView searchList = dialog.findViewById(R.id.search_recycler);
                searchList.hasFixedSize();
                searchList.setLayoutManager(new LinearLayoutManager(CategoryMovies.this, LinearLayoutManager.VERTICAL, false));

                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {

                        // Example: typing "man" keeps "Iron Man" and "Spider-Man", because both
                        // sides are lowercased before the substring test.
                        if (newText != null && !newText.trim().isEmpty()) {

                            ArrayList<MovieItem> mSearchMovies = new ArrayList<>();

                            for (MovieItem movie : movies) {
                                if (movie.getTitle().toLowerCase().contains(newText.toLowerCase())) {
                                    mSearchMovies.add(movie);
                                }
                            }

                            SearchAdapter searchAdapter = new SearchAdapter(mSearchMovies);
                            searchList.setAdapter(searchAdapter);

                        } else {

                            // Empty or whitespace-only text shows the full movies list again.
                            SearchAdapter searchAdapter = new SearchAdapter(movies);
                            searchList.setAdapter(searchAdapter);
                        }

                        // Returning false leaves SearchView's default handling in place.
                        return false;
                    }
                });

                dialog.show();
            }
        });
    }

    /**
     * Single-line title list used only inside the search dialog; tapping a row passes the adapter
     * and that movie to SearchResultClickListener.
     */
    public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<MovieItem> mMovies;
        public final CategoryMovies categoryMovies = CategoryMovies.this;

        public SearchAdapter(ArrayList<MovieItem> movies) {
            mMovies = movies;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(CategoryMovies.this).inflate(R.layout.row_search, parent, false);
            return new SearchViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            SearchViewHolder mHolder = (SearchViewHolder) holder;

            final MovieItem mItem = mMovies.get(position);
            mHolder.titleView.setText(mItem.getTitle());
            mHolder.rootView.setOnClickListener(new SearchResultClickListener(this, mItem));
        }

        @Override
        public int getItemCount() {
            return mMovies.size();
        }

        public class SearchViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public View rootView;

            public SearchViewHolder(@NonNull View itemView) {
                super(itemView);

                rootView = itemView;
                titleView = itemView.findViewById(R.id.searchTitle);
            }
        }

    }

    /**
     * Static so callers holding only the activity can close the dialog; it does nothing if the
     * dialog was never created or is already hidden.
     */
    public static void dismissLoadingDialog(CategoryMovies c) {
        if (c.loadingDialog != null && c.loadingDialog.isShowing()) {
            c.loadingDialog.dismiss();
        }
    }

}
