/*
 * Runs the home screen: onCreate loads the AppLovin interstitial, banner and native ads using unit
 * ids from shared preferences, may show a rating dialog based on launch count, requests update
 * info, wires twelve category cards and two buttons, and registers remote-data listeners for the
 * language row and the flipper pager. Watch history is read from the SQLite table history_table
 * through the static dbHelper, which getDatabaseHelper replaces on every call and MovieDetail also
 * calls. onStop sets reLoadHistory so the next onResume rereads history. Category taps and the
 * back key share one three-way choice: show a due, ready interstitial after a one-second delay;
 * else hand the target intent to InterstitialDialog; else start the target activity directly.
 */
package com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.ads.AdNavigationListener;
import app.ads.AdTimerPrefs;
import app.ads.InterstitialDialog;
import app.ads.VideoDatabaseHelper;
import app.listener.MainBannerAdListener;
import app.listener.MainNativeAdListener;
import app.listener.MainScreenAdRunnable;
import app.listener.MainScreenClickListener;
import app.listener.MainScreenSuccessListener;
import app.listener.MovieClickListener;
import app.listener.MovieItemClickListener;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.torvelio.hollywoodmovie.freemovies.maxflix.R;
import com.torvelio.hollywoodmovie.freemovies.maxflix.maxFLixFliper.LoopingViewPager;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import analytics.Analytics;

import dialogs.DisclaimerHelper;
import dialogs.RatingDialogBuilder;
import dialogs.RatingDismissListener;
import dialogs.RatingLaterListener;
import dialogs.RatingPositiveListener;
import dialogs.RatingSimpleListener;
import dialogs.RatingSubmitListener;

import adapters.MovieListAdapter;

import app.model.LanguageItem;
import app.model.MovieItem;

import tasks.Task;
import tasks.TaskExecutors;

import clouddb.DbReference;

import events.ValueEventRegistration;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

import appupdate.AppUpdateManager;
import appupdate.AppUpdateManagerConfig;
import appupdate.AppUpdateManagerProvider;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import appupdateclient.AppUpdateManagerClient;

public class Main_Screen extends AppCompatActivity implements View.OnClickListener {

    public TextView adTextView, nativeAdTextView;

    /**
     * Static so that MovieDetail's calls to getDatabaseHelper replace the same helper that
     * loadHistory reads; in this class only getDatabaseHelper assigns it.
     */
    public static VideoDatabaseHelper dbHelper;
    public RecyclerView langRecycler, historyRecycler;
    /**
     * Emptied in onCreate before the LangList listener is registered, so it starts each creation
     * with no entries.
     */
    public ArrayList<LanguageItem> languages = new ArrayList<>();
    public LoopingViewPager viewPager;
    public ProgressDialog loadingDialog;
    /**
     * Twelve cards, each mapped in onClick to one category string; this activity is their single
     * click listener.
     */
    public CardView category1Card, category2Card, category3Card, category4Card,
            category5Card, category6Card, category7Card, category8Card, category9Card,
            category10Card, category11Card, category12Card;

    public LinearLayout historyLayout;
    /**
     * Reused across loads: loadHistory clears and refills this same list, then hands it to a new
     * HistoryAdapter.
     */
    public ArrayList<MovieItem> historyItems = new ArrayList<>();
    /**
     * Set by onStop and never cleared in this class, so after the screen first stops, every later
     * onResume rereads history.
     */
    public boolean reLoadHistory = false;

    /**
     * Obtained in onCreate and used again by onResume, which depends on onCreate having run first.
     */
    public AppUpdateManager appUpdateManager;


    public MaxNativeAdLoader nativeAdLoader;
    /**
     * Freed through nativeAdLoader in onDestroy, and only when it is non-null; this class never
     * assigns it itself.
     */
    public MaxAd ad;

    public FrameLayout nativeAdContainer, bannerAdContainer;
    public MaxAdView bannerAdView;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws; the
        // fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_screen);

        nativeAdContainer = findViewById(R.id.nativeAdContainer);
        nativeAdTextView = findViewById(R.id.adTvNative);


        RelativeLayout howToLayout = findViewById(R.id.banner_rel_layout);
        adTextView = findViewById(R.id.ad_text);
        bannerAdContainer = findViewById(R.id.mBannerAdContainer);


        // Ad unit ids are read from this preference file, and each getString falls back to its
        // second argument when the key is absent.
        SharedPreferences sharedPref = getSharedPreferences(
                "MaxFlix_SharedPref", MODE_PRIVATE);

        // Stored in the static AdManager.interstitialAd, so openCategory, appExit and onDestroy
        // all act on this one instance; those paths only show it once isReady returns true.
        AdManager.interstitialAd = new MaxInterstitialAd(sharedPref.getString("APL_Inter1", "YOUR_APPLOVIN_INTERSTITIAL_ID"), this);
        AdManager.interstitialAd.setListener(new AdNavigationListener(this));
        AdManager.interstitialAd.loadAd();

        bannerAdView = new MaxAdView(sharedPref.getString("APL_Banner1", "YOUR_APPLOVIN_BANNER_ID"), this);


        // MainBannerAdListener is given this activity along with the banner's load events.
        bannerAdView.setListener(new MainBannerAdListener(this));


        // The banner fills the container's width and takes its pixel height from the banner_height
        // dimension, so it has a fixed size before it is added and loaded.
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);

        bannerAdView.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));
        bannerAdContainer.addView(bannerAdView);
        bannerAdView.loadAd();


        // Maps the view ids in max_native_custom_ad_view to the parts of a native ad, so the
        // loader can fill that layout.
        final MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.max_native_custom_ad_view)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_text_view)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setOptionsContentViewGroupId(R.id.ad_options_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build();

        final MaxNativeAdView nativeAdView = new MaxNativeAdView(binder, this);

        nativeAdLoader = new MaxNativeAdLoader(sharedPref.getString("APL_Native1", "YOUR_APPLOVIN_NATIVE_ID"), this);
        nativeAdLoader.setNativeAdListener(new MainNativeAdListener(this));
        // The load result is delivered to MainNativeAdListener, which holds this activity.
        nativeAdLoader.loadAd(nativeAdView);



        final SharedPreferences rateApp = getSharedPreferences("RateApp", MODE_PRIVATE);
        // Once this flag is true, the launch count is no longer updated and the dialog is never
        // built.
        boolean neverShow = rateApp.getBoolean("never show this", false);
        if (!neverShow) {
            SharedPreferences.Editor editor = rateApp.edit();
            // Worked count: the first launch stores 1, the second 2, the third 3. From the third
            // launch on, the count test passes on every launch for as long as the flag stays
            // false.
            long totalCount = rateApp.getLong("total_count", 0);
            totalCount += 1;
            editor.putLong("total_count", totalCount);

            // A stored 0 means no first launch has been recorded yet, so the current time is saved
            // once and kept on every later launch.
            long date_firstLaunch = rateApp.getLong("launch_one", 0);
            if (date_firstLaunch == 0) {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong("launch_one", date_firstLaunch);
            }

            // Because launch_after_one is 0, the time test reduces to now >= first launch, which
            // holds unless the clock has moved back since then.
            long launch_after_one = 0;
            long launch_after_count = 3;
            if (totalCount >= launch_after_count) {
                if (System.currentTimeMillis() >= date_firstLaunch + (launch_after_one)) {
                    RatingDialogBuilder builder = new RatingDialogBuilder(this);

                    builder.title = getResources().getString(R.string.rate_title);
                    builder.description = getResources().getString(R.string.rate_descp);
                    builder.positiveText = getResources().getString(R.string.rate_now);
                    builder.negativeText = getResources().getString(R.string.rate_later);
                    builder.iconRes = R.drawable.rate;
                    builder.cancelable = true;
                    // The same editor is handed to the submit listener; the commit below runs as
                    // soon as dialog.show returns, before any button is pressed.
                    builder.positiveListener = new RatingSubmitListener(editor, this);
                    builder.negativeListener = new RatingDismissListener();

                    // Build and show the rating dialog from the builder's settings
                    Dialog dialog = new Dialog(builder.context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(builder.cancelable);
                    dialog.setContentView(R.layout.dialog_rating);
                    TextView titleView = dialog.findViewById(R.id.title);
                    TextView messageView = dialog.findViewById(R.id.message);
                    Button positiveButton = dialog.findViewById(R.id.positiveBtn);
                    Button negativeButton = dialog.findViewById(R.id.negativeBtn);
                    ((GifImageView) dialog.findViewById(R.id.gifImageView)).setImageResource(builder.iconRes);
                    titleView.setText(builder.title);
                    messageView.setText(builder.description);
                    String positiveText = builder.positiveText;
                    if (positiveText != null) {
                        positiveButton.setText(positiveText);
                    }
                    String negativeText = builder.negativeText;
                    if (negativeText != null) {
                        negativeButton.setText(negativeText);
                    }
                    // positiveListener was set just above, so the button gets a
                    // RatingPositiveListener.
                    positiveButton.setOnClickListener(builder.positiveListener != null
                            ? new RatingPositiveListener(builder, dialog)
                            : new RatingSimpleListener(builder, dialog));
                    // The negative button is made visible only when a negative listener exists,
                    // and this block always supplies one.
                    if (builder.negativeListener != null) {
                        negativeButton.setVisibility(View.VISIBLE);
                        negativeButton.setOnClickListener(new RatingLaterListener(builder, dialog));
                    }
                    dialog.show();
                }
            }

            // commit writes synchronously, so the incremented count and the first-launch time are
            // saved before onCreate continues.
            editor.commit();
        }

        DisclaimerHelper.showDisclaimer(this, true);
        // Installs a new helper in dbHelper; the loadHistory call at the end of onCreate relies on
        // this having run.
        getDatabaseHelper(this);

        // The update client is created once and shared
        AppUpdateManagerClient updateClient;
        // Locking the provider class means only one AppUpdateManagerClient is ever created, even with
        // concurrent callers. If the application context is null, the activity is used instead.
        synchronized (AppUpdateManagerProvider.class) {
            if (AppUpdateManagerProvider.instance == null) {
                Context applicationContext = getApplicationContext();
                AppUpdateManagerConfig config = new AppUpdateManagerConfig(
                        applicationContext == null ? this : applicationContext, 0);
                AppUpdateManagerProvider.instance = new AppUpdateManagerClient(config);
            }
            updateClient = AppUpdateManagerProvider.instance;
        }
        appUpdateManager = updateClient.managerSupplier.get();
        // The update info result is delivered to MainScreenSuccessListener on
        // TaskExecutors.DEFAULT_EXECUTOR.
        final Task updateInfoTask = appUpdateManager.requestUpdateInfo();
        // onCreate passes 1 here and onResume passes 0. onResume always follows onCreate, so a
        // fresh start sends two update requests.
        updateInfoTask.addOnCompleteListener(TaskExecutors.DEFAULT_EXECUTOR, new MainScreenSuccessListener(this, 1));


        category1Card = findViewById(R.id.Category1);
        category2Card = findViewById(R.id.Category2);
        category3Card = findViewById(R.id.Category3);
        category4Card = findViewById(R.id.Category4);
        category5Card = findViewById(R.id.Category5);
        category6Card = findViewById(R.id.Category6);
        category7Card = findViewById(R.id.Category7);
        category8Card = findViewById(R.id.Category8);
        category9Card = findViewById(R.id.Category9);
        category10Card = findViewById(R.id.Category10);
        category11Card = findViewById(R.id.Category11);
        category12Card = findViewById(R.id.Category12);


        category1Card.setOnClickListener(this);
        category2Card.setOnClickListener(this);
        category3Card.setOnClickListener(this);
        category4Card.setOnClickListener(this);
        category5Card.setOnClickListener(this);
        category6Card.setOnClickListener(this);
        category7Card.setOnClickListener(this);
        category8Card.setOnClickListener(this);
        category9Card.setOnClickListener(this);
        category10Card.setOnClickListener(this);
        category11Card.setOnClickListener(this);
        category12Card.setOnClickListener(this);

        // The second argument is the only difference between the listeners of these two buttons.
        findViewById(R.id.moreOptionBtn).setOnClickListener(new MainScreenClickListener(this, 0));
        findViewById(R.id.watchListBtn).setOnClickListener(new MainScreenClickListener(this, 1));

        new AdManager();
        AdManager.dbRoot.child("LangList").keepSynced(true);

        final ShimmerTextView tv = findViewById(R.id.hollywoodTxt);
        Shimmer hollywoodShimmer = new Shimmer();
        hollywoodShimmer.start(tv);


        langRecycler = findViewById(R.id.langRecycleView);
        langRecycler.setNestedScrollingEnabled(true);
        langRecycler.hasFixedSize();
        // Horizontal and not reversed, so languages appear in list order from the start edge.
        final LinearLayoutManager llm = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        langRecycler.setLayoutManager(llm);
        languages.clear();

        new AdManager();
        DbReference langCategoryLoader = AdManager.dbRoot.child("LangList");
        MainScreenCallback callback = new MainScreenCallback(this);
        // The registration hands LangList results to MainScreenCallback together with this
        // activity; onCreate itself sets no adapter on langRecycler.
        langCategoryLoader.addRegistration(new ValueEventRegistration(langCategoryLoader.source, callback,
                langCategoryLoader.getSpec()));


        viewPager = findViewById(R.id.viewpager);
        // The dialog is created only if it is not already present, cannot be cancelled, and is
        // shown before the Flipper listener is attached. Nothing in this class dismisses it, and
        // the back key cannot because setCancelable is false.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage(getString(R.string.wait));
            loadingDialog.setIndeterminate(true);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
        // This empty list goes to MainScreenLoadListener, together with this activity, for the
        // Flipper data.
        final ArrayList<MovieItem> imageList = new ArrayList<MovieItem>();

        new AdManager();
        AdManager.dbRoot.child("Flipper").addListener(new MainScreenLoadListener(this, imageList));


        historyLayout = findViewById(R.id.historyLayout);
        historyRecycler = findViewById(R.id.historyRecycleView);
        historyRecycler.setNestedScrollingEnabled(true);
        historyRecycler.hasFixedSize();
        // Horizontal with reverseLayout set to true, so items are laid out in reverse order;
        // stackFromEnd is applied on top of that.
        final LinearLayoutManager llm1 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true);
        llm1.setStackFromEnd(true);
        historyRecycler.setLayoutManager(llm1);

        // Runs after historyLayout and historyRecycler have been found, since loadHistory uses
        // both.
        loadHistory();


    } //OnCreate Ends here....




    /**
     * Reads every row of history_table into historyItems and shows the history row when at least
     * one row exists.
     */
    public final void loadHistory() {
        // Uses the static helper, so the database read is the one opened by whichever helper the
        // last getDatabaseHelper call created.
        SQLiteDatabase readableDatabase = dbHelper.getWritableDatabase();
        String loadQuery = "SELECT * FROM history_table";
        Cursor load = readableDatabase.rawQuery(loadQuery, null);
        historyItems.clear();

        while (load.moveToNext()) {
            // Columns are read by position 1 to 6 and column 0 is skipped, so the table's column
            // order has to match title, thumb, video id, description, time and total time.
            String title = load.getString(1);
            String thumb = load.getString(2);
            String videoId = load.getString(3);
            String descp = load.getString(4);
            int time = load.getInt(5);
            int totalTime = load.getInt(6);
            historyItems.add(new MovieItem(title, thumb, videoId, descp, time, totalTime));
        }
        // The cursor is closed before the UI work; the adapter only holds the MovieItem objects
        // built from it.
        load.close();
        // With no rows, the layout's visibility and the recycler's current adapter are left as
        // they were.
        if (!historyItems.isEmpty()) {
            historyLayout.setVisibility(View.VISIBLE);
            // A new adapter is built on each load; it shares historyItems, so the list is not
            // copied.
            HistoryAdapter historyAdapter = new HistoryAdapter(this, historyItems);
            historyRecycler.setAdapter(historyAdapter);
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the sponsor named s, with an empty string as its link.
     */
    public static void showMessage(Main_Screen screen, String s) {
        Analytics.openSponsor(screen, s, "");
    }


    @Override
    public void onResume() {
        super.onResume();
        // reLoadHistory is false until the first onStop, so the first resume skips this and relies
        // on the load done in onCreate.
        if (reLoadHistory) loadHistory();
        final Task updateInfoTask = appUpdateManager.requestUpdateInfo();
        updateInfoTask.addOnCompleteListener(TaskExecutors.DEFAULT_EXECUTOR, new MainScreenSuccessListener(this, 0));
    }

    /**
     * Builds a new helper on every call and stores it in the static field as a side effect, after
     * closing the one it replaces.
     */
    public static VideoDatabaseHelper getDatabaseHelper(Context context) {
        if (dbHelper != null) dbHelper.close();
        // loadHistory reads this static field, so after MovieDetail calls this method,
        // Main_Screen's next history load uses the helper that call created.
        return dbHelper = new VideoDatabaseHelper(context);
    }


    /**
     * Opens CategoryMovies for the named category, with an ad step first when AdTimerPrefs says
     * one is due.
     */
    public final void openCategory(String categoryName) {
        new AdManager("Main", categoryName);

        // Both conditions must hold: the interstitial timer is due and the shared interstitial has
        // loaded. A due timer with an unready ad falls through to the next check.
        if (AdTimerPrefs.isInterstitialAdDue(this) && AdManager.interstitialAd.isReady()) {
            AdManager.showAdProgress(this);
            Handler handler = new Handler();
            // No intent is built on this path; MainScreenAdRunnable with mode 1 runs 1000 ms later
            // on this thread's looper, with only this activity as context.
            handler.postDelayed(new MainScreenAdRunnable(this, 1), 1000);
        } else if (AdTimerPrefs.isQurekaDue(this)) {
            Intent intent = new Intent(this, CategoryMovies.class);
            intent.putExtra("CategoryName", categoryName);
            // Every category opened from this screen sends type eng_categories.
            intent.putExtra("type", "eng_categories");
            InterstitialDialog.showInterstitialDialog(this, intent);
        } else {
            Intent intent = new Intent(this, CategoryMovies.class);
            intent.putExtra("CategoryName", categoryName);
            intent.putExtra("type", "eng_categories");
            startActivity(intent);
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void onClick(View v) {
        final String categoryName;

        // Each card id picks a string resource as the category name; a view id not listed here
        // does nothing.
        switch (v.getId()) {

            case R.id.Category1:
                categoryName = getResources().getString(R.string.hindi_dubbed);
                openCategory(categoryName);
                break;

            case R.id.Category2:
                categoryName = getResources().getString(R.string.action);
                openCategory(categoryName);
                break;

            case R.id.Category3:
                categoryName = getResources().getString(R.string.comedy);
                openCategory(categoryName);
                break;

            case R.id.Category4:
                categoryName = getResources().getString(R.string.romance);
                openCategory(categoryName);
                break;

            case R.id.Category5:
                categoryName = getResources().getString(R.string.sci_fi);
                openCategory(categoryName);
                break;

            case R.id.Category6:
                categoryName = getResources().getString(R.string.horror);
                openCategory(categoryName);
                break;

            case R.id.Category7:
                categoryName = getResources().getString(R.string.family);
                openCategory(categoryName);
                break;

            case R.id.Category8:
                categoryName = getResources().getString(R.string.drama);
                openCategory(categoryName);
                break;

            case R.id.Category9:
                categoryName = getResources().getString(R.string.martial_arts);
                openCategory(categoryName);
                break;

            case R.id.Category10:
                categoryName = getResources().getString(R.string.kids_show);
                openCategory(categoryName);
                break;

            case R.id.Category11:
                categoryName = getResources().getString(R.string.stand_up);
                openCategory(categoryName);
                break;

            case R.id.Category12:
                categoryName = getResources().getString(R.string.music);
                openCategory(categoryName);
                break;

        }

    }

    /**
     * Same three-way choice as openCategory, with Exit as the target and mode 0 for the delayed
     * runnable.
     */
    private void appExit() {
        new AdManager("Exit", "");
        if (AdTimerPrefs.isInterstitialAdDue(this) && AdManager.interstitialAd.isReady()) {
            AdManager.showAdProgress(this);
            Handler handler = new Handler();
            handler.postDelayed(new MainScreenAdRunnable(this, 0), 1000);
        } else if (AdTimerPrefs.isQurekaDue(this)) {
            Intent userIntent = new Intent(this, Exit.class);
            InterstitialDialog.showInterstitialDialog(this, userIntent);
        } else {
            Intent userIntent = new Intent(this, Exit.class);
            startActivity(userIntent);
        }


    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key never finishes this activity
        // directly; it only runs appExit.
        appExit();
    }

    @Override
    public void onDestroy() {
        // interstitialAd is static and shared, so it is only destroyed here if it has been set.
        if (AdManager.interstitialAd != null) {
            AdManager.interstitialAd.destroy();
        }
        bannerAdView.destroy();
        // The loaded native ad is released before the loader itself is destroyed.
        if (ad != null) nativeAdLoader.destroy(ad);
        nativeAdLoader.destroy();
        super.onDestroy();
    }

    /**
     * Binds each LanguageItem's name into a row_lang_layout view and gives the row a
     * MovieClickListener with mode 1.
     */
    public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageBaseHolder> {

        public ArrayList<LanguageItem> languages;
        public final Main_Screen mainScreen = Main_Screen.this;

        @Override
        public LanguageBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_lang_layout, parent, false);
            // onCreateViewHolder always returns a LanguageViewHolder, which is what makes the cast
            // in onBindViewHolder hold.
            LanguageBaseHolder vh = new LanguageViewHolder(view);
            return vh;
        }

        public LanguageAdapter(Context context, ArrayList<LanguageItem> languageItems) {
            languages = languageItems;
        }

        @Override
        public void onBindViewHolder(@NonNull LanguageBaseHolder holder, int position) {
            final LanguageItem item = languages.get(position);
            LanguageViewHolder vh = (LanguageViewHolder) holder;
            // Holders are marked non-recyclable, so each bound row keeps its own holder instead of
            // being reused for another position.
            vh.setIsRecyclable(false);
            vh.nameView.setText(item.getLang());
            // Language rows pass 1 to MovieClickListener and history rows pass 0; that integer is
            // the only difference between the two calls.
            vh.rootView.setOnClickListener(new MovieClickListener(this, item, 1));

        }

        @Override
        public int getItemCount() {
            return languages.size();
        }

        public class LanguageViewHolder extends LanguageBaseHolder {
            public View rootView;
            public TextView nameView;

            public LanguageViewHolder(View view) {
                super(view);
                rootView = view;
                nameView = view.findViewById(R.id.langName);
            }
        }

        /**
         * An empty base type that the adapter is declared with; LanguageViewHolder adds the views.
         */
        public class LanguageBaseHolder extends RecyclerView.ViewHolder {
            public LanguageBaseHolder(View itemView) {
                super(itemView);
            }
        }

    }

    /**
     * Binds flipper MovieItems through MovieListAdapter, which receives the same list and the
     * isInfinite flag.
     */
    public class FlipperAdapter extends MovieListAdapter<Integer> {
        public ArrayList<MovieItem> flipperItems;

        public Main_Screen getScreen() {
            return Main_Screen.this;
        }

        public FlipperAdapter(Context context, ArrayList<MovieItem> items, boolean isInfinite) {
            super(context, items, isInfinite);
            flipperItems = items;
        }

        @Override
        public View inflateView(int position, ViewGroup container, int viewType) {
            return LayoutInflater.from(Main_Screen.this).inflate(R.layout.flipper_item_layout, container, false);
        }

        @Override
        public void bindView(View view, int position, int viewType) {
            final MovieItem item = flipperItems.get(position);

            FrameLayout mainCard = view.findViewById(R.id.item_card);
            CardView adCard = view.findViewById(R.id.ad_card);
            // A trimmed title equal to either of two sponsor markers selects the ad card; any
            // other title shows the normal slide with its title.
            if (item.getTitle().trim().equals("Qureka") || item.getTitle().trim().equals("otherSponsAd")) {
                // Each branch sets the visibility of both cards, so what is shown depends only on
                // the current item and not on the layout's defaults.
                mainCard.setVisibility(View.GONE);
                adCard.setVisibility(View.VISIBLE);
                ImageView flipperImage = view.findViewById(R.id.flip_ad_img);
                // A Picasso exception is printed and the slide stays without an image instead of
                // failing the bind.
                try {
                    Picasso.get().load(item.getThumb()).into(flipperImage, null);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // Ad slides pass 0 and normal slides pass 1 to MovieItemClickListener.
                view.setOnClickListener(new MovieItemClickListener(this, item, 0));
            } else {
                adCard.setVisibility(View.GONE);
                mainCard.setVisibility(View.VISIBLE);
                ImageView mainImage = view.findViewById(R.id.iv_auto_image_slider);
                try {
                    Picasso.get().load(item.getThumb()).into(mainImage, null);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                TextView title = view.findViewById(R.id.tv_auto_image_slider);
                title.setText(item.getTitle());
                view.setOnClickListener(new MovieItemClickListener(this, item, 1));
            }
        }
    }

    /**
     * Shows each history MovieItem with its title, its thumbnail and a bar for the share already
     * watched.
     */
    public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
        public ArrayList<MovieItem> items;
        public Context context;
        public final Main_Screen mainScreen = Main_Screen.this;

        public HistoryAdapter(Context context, ArrayList<MovieItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public HistoryAdapter.HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(context).inflate(R.layout.history_raw_layout, parent, false);
            return new HistoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(HistoryAdapter.HistoryViewHolder holder, int position) {
            final MovieItem item = items.get(position);

            holder.titleView.setText(item.getTitle());

            // The selected state is what lets a marquee-ellipsized TextView scroll; without it, a
            // long title would stay still.
            holder.titleView.setSelected(true);
            // The thumbnail view is looked up on every bind, because the holder constructor does
            // not set it.
            holder.thumbImage = holder.itemView.findViewById(R.id.wsThumb);
            RequestCreator request = Picasso.get().load(item.getThumb());
            // The popcorn drawable is shown while Picasso loads the thumbnail.
            request.placeholder(R.drawable.popcorn);
            request.into(holder.thumbImage, null);
            int totalTime = item.getTotalTime();
            int time = item.getTime();
            holder.progressBar.setVisibility(View.VISIBLE);
            // Integer arithmetic: time 45 and totalTime 120 give 4500 / 120 = 37, so the bar shows
            // 37. The division truncates before Math.round sees the value.
            holder.progressBar.setProgress(Math.round(time * 100 / totalTime));

            holder.rootView.setOnClickListener(new MovieClickListener(this, item, 0));


        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class HistoryViewHolder extends RecyclerView.ViewHolder {
            public View rootView;
            public TextView titleView;
            public ImageView thumbImage;
            public ProgressBar progressBar;

            public HistoryViewHolder(View itemView) {
                super(itemView);
                rootView = itemView;
                progressBar = itemView.findViewById(R.id.cont_progress);
                titleView = itemView.findViewById(R.id.wsTitle);

            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks history as stale, so the next onResume rereads history_table.
        reLoadHistory = true;
    }

}
