/*
 * Sends a tap on a list row to the next screen, choosing the row kind by clickType: a history
 * movie, a language, or a watch list movie. Each branch first builds a new AdManager from a source
 * tag and the row's fields, then asks AdTimerPrefs what to do. If an interstitial is due and
 * loaded, it shows a progress indicator and then the interstitial one second later, and starts no
 * screen itself. Otherwise it builds an intent and either hands it to InterstitialDialog when that
 * timer is due, or starts it directly.
 */
package app.listener;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.ads.AdTimerPrefs;
import app.ads.InterstitialDialog;

import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.CategoryMovies;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Main_Screen;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.MovieDetail;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.WatchList;

import app.model.LanguageItem;
import app.model.MovieItem;

public final class MovieClickListener implements View.OnClickListener {
    /**
     * Must be a MovieItem for clickType 0 and the default case, and a LanguageItem for 1;
     * otherwise the cast in onClick throws ClassCastException.
     */
    public final Object item;
    // 0: history movie, 1: language, otherwise: watch list movie
    public final int clickType;
    /**
     * Held as Object and cast on click: it must be a HistoryAdapter for 0, a LanguageAdapter for
     * 1, and a WatchListAdapter for any other value.
     */
    public final Object owner;

    /**
     * No check ties owner, item and clickType together, so a mismatch only shows up as a
     * ClassCastException on the first tap.
     */
    public MovieClickListener(RecyclerView.Adapter  owner, Object item, int clickType) {
        this.clickType = clickType;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (clickType) {
            case 0: {
                Main_Screen.HistoryAdapter adapter = (Main_Screen.HistoryAdapter) owner;
                MovieItem movie = (MovieItem) item;

                // The "History" tag and the movie fields are passed in before the ad decision; the
                // created object is not kept here.
                new AdManager("History", movie.getTitle(),
                        movie.getThumb(), movie.getVideoId(), movie.getDescp());

                // The && evaluates the timer first, so the loaded state of interstitialAd is only
                // queried when an interstitial is due.
                if (AdTimerPrefs.isInterstitialAdDue(adapter.mainScreen) && AdManager.interstitialAd.isReady()) {
                    AdManager.showAdProgress(adapter.mainScreen);
                    // The no-argument Handler binds to the calling thread's looper, which is the
                    // main thread inside onClick, so the interstitial is shown on the UI thread
                    // 1000 ms after the progress indicator.
                    new Handler().postDelayed(() ->
                            AdManager.showInterstitial(adapter.mainScreen), 1000);
                } else {
                    if (AdTimerPrefs.isQurekaDue(adapter.mainScreen)) {
                        // The intent is built from adapter.context, but the dialog is given
                        // adapter.mainScreen as its host.
                        Intent intent = new Intent(adapter.context, MovieDetail.class);
                        intent.putExtra("videoName", movie.getTitle());
                        intent.putExtra("videoThumb", movie.getThumb());
                        intent.putExtra("videoUrl", movie.getVideoId());
                        intent.putExtra("videoDescp", movie.getDescp());
                        InterstitialDialog.showInterstitialDialog(adapter.mainScreen, intent);
                    } else {
                        Intent intent = new Intent(adapter.context, MovieDetail.class);
                        intent.putExtra("videoName", movie.getTitle());
                        intent.putExtra("videoThumb", movie.getThumb());
                        intent.putExtra("videoUrl", movie.getVideoId());
                        intent.putExtra("videoDescp", movie.getDescp());
                        adapter.context.startActivity(intent);
                    }
                }
                break;
            }
            case 1: {
                Main_Screen.LanguageAdapter adapter = (Main_Screen.LanguageAdapter) owner;
                LanguageItem language = (LanguageItem) item;

                final String langName = language.getLang();
                // Language rows pass only the "Lang" tag and the language name.
                new AdManager("Lang",langName);

                if (AdTimerPrefs.isInterstitialAdDue(adapter.mainScreen) && AdManager.interstitialAd.isReady()) {
                    AdManager.showAdProgress(adapter.mainScreen);
                    new Handler().postDelayed(() -> AdManager.showInterstitial(adapter.mainScreen), 1000);
                } else {
                    if (AdTimerPrefs.isQurekaDue(adapter.mainScreen)) {
                        // CategoryMovies gets the language name and the fixed type "languages", so
                        // it can tell this launch apart from other category sources.
                        Intent intent = new Intent(adapter.mainScreen, CategoryMovies.class);
                        intent.putExtra("CategoryName", langName);
                        intent.putExtra("type", "languages");
                        InterstitialDialog.showInterstitialDialog(adapter.mainScreen, intent);
                    } else {
                        Intent intent = new Intent(adapter.mainScreen, CategoryMovies.class);
                        intent.putExtra("CategoryName", langName);
                        intent.putExtra("type", "languages");
                        adapter.mainScreen.startActivity(intent);
                    }
                }
                break;
            }
            default: {
                WatchList.WatchListAdapter adapter = (WatchList.WatchListAdapter) owner;
                MovieItem movie = (MovieItem) item;

                // Watch list rows reuse the movie form of AdManager, tagged "CatList".
                new AdManager("CatList",movie.getTitle(),movie.getThumb(),movie.getVideoId(),movie.getDescp());

                // This branch checks interstitialAd2 where the other two branches check
                // interstitialAd, so each ad's loaded state gates a different set of rows.
                if (AdTimerPrefs.isInterstitialAdDue(adapter.watchList) && AdManager.interstitialAd2.isReady()) {
                    AdManager.showAdProgress(adapter.watchList);
                    new Handler().postDelayed(() -> AdManager.showInterstitial(adapter.watchList), 1000);
                } else {
                    if (AdTimerPrefs.isQurekaDue(adapter.watchList)) {
                        // The same four extras as the history branch are set, in a different
                        // order; MovieDetail gets identical keys from both lists.
                        Intent intent = new Intent(adapter.watchList, MovieDetail.class);
                        intent.putExtra("videoName", movie.getTitle());
                        intent.putExtra("videoUrl", movie.getVideoId());
                        intent.putExtra("videoThumb", movie.getThumb());
                        intent.putExtra("videoDescp", movie.getDescp());
                        InterstitialDialog.showInterstitialDialog(adapter.watchList, intent);
                    } else {
                        Intent intent = new Intent(adapter.watchList, MovieDetail.class);
                        intent.putExtra("videoName", movie.getTitle());
                        intent.putExtra("videoUrl", movie.getVideoId());
                        intent.putExtra("videoThumb", movie.getThumb());
                        intent.putExtra("videoDescp", movie.getDescp());
                        adapter.watchList.startActivity(intent);
                    }
                }
                break;
            }
        }
    }
}
