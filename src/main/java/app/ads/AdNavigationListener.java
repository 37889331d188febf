/*
 * Listens to the home-screen interstitial and sends the user on once the ad is done. When the ad
 * closes or fails to display, the listener reloads interstitialAd and opens the screen named by
 * AdManager's static nextScreen, passing the category or video fields that AdManager holds at that
 * moment. Both outcomes navigate the same way, so the user reaches the destination whether or not
 * the ad was seen. The context given at construction starts each activity.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.CategoryMovies;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Exit;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.MovieDetail;

import static app.ads.AdManager.categoryName;
import static app.ads.AdManager.hideAdProgress;
import static app.ads.AdManager.interstitialAd;
import static app.ads.AdManager.nextScreen;
import static app.ads.AdManager.videoDescription;
import static app.ads.AdManager.videoName;
import static app.ads.AdManager.videoThumb;
import static app.ads.AdManager.videoUrl;

public class AdNavigationListener implements MaxAdListener {

    /**
     * Kept for the life of the listener and used later, when the ad closes, to start the
     * destination.
     */
    public final Context context;

    public AdNavigationListener(Context context) {
        this.context = context;
    }


    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        // Removes the progress dialog once the ad covers the screen.
        hideAdProgress(context);
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Reloading before navigating keeps an ad ready for the next showInterstitial call.
        interstitialAd.loadAd();
        // nextScreen must be non-null here, since a switch on a null String throws; an unknown
        // value falls to default and nothing opens.
        switch (nextScreen) {
            // Main and Lang both open the category list and differ only in the type extra:
            // eng_categories versus languages.
            case "Main":
                Intent mainIntent = new Intent(context, CategoryMovies.class);
                mainIntent.putExtra("CategoryName", categoryName);
                mainIntent.putExtra("type", "eng_categories");
                context.startActivity(mainIntent);
                break;
            case "Lang": {
                Intent langIntent = new Intent(context, CategoryMovies.class);
                langIntent.putExtra("CategoryName", categoryName);
                langIntent.putExtra("type", "languages");
                context.startActivity(langIntent);
            }
            break;

            // Flipper and History build the same movie detail intent from the static video fields.
            case "Flipper": {
                Intent flipperIntent = new Intent(context, MovieDetail.class);
                flipperIntent.putExtra("videoName", videoName);
                flipperIntent.putExtra("videoUrl", videoUrl);
                flipperIntent.putExtra("videoThumb", videoThumb);
                flipperIntent.putExtra("videoDescp", videoDescription);
                context.startActivity(flipperIntent);
            }
            break;

            case "History": {
                Intent historyIntent = new Intent(context, MovieDetail.class);
                historyIntent.putExtra("videoName", videoName);
                historyIntent.putExtra("videoUrl", videoUrl);
                historyIntent.putExtra("videoThumb", videoThumb);
                historyIntent.putExtra("videoDescp", videoDescription);
                context.startActivity(historyIntent);
            }
            break;

            // Exit passes no extras.
            case "Exit": {
                Intent exitIntent = new Intent(context, Exit.class);
                context.startActivity(exitIntent);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Interstitial ad failed to load
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        interstitialAd.loadAd();
        // onAdDisplayed does not run on a failed display, so the dialog is dismissed here before
        // the same routing as onAdHidden.
        hideAdProgress(context);
        // These branches repeat those of onAdHidden, so a new destination has to be added to both
        // switches.
        switch (nextScreen) {
            case "Main":
                Intent mainIntent = new Intent(context, CategoryMovies.class);
                mainIntent.putExtra("CategoryName", categoryName);
                mainIntent.putExtra("type", "eng_categories");
                context.startActivity(mainIntent);
                break;
            case "Lang": {
                Intent langIntent = new Intent(context, CategoryMovies.class);
                langIntent.putExtra("CategoryName", categoryName);
                langIntent.putExtra("type", "languages");
                context.startActivity(langIntent);
            }
            break;

            case "Flipper": {
                Intent flipperIntent = new Intent(context, MovieDetail.class);
                flipperIntent.putExtra("videoName", videoName);
                flipperIntent.putExtra("videoUrl", videoUrl);
                flipperIntent.putExtra("videoThumb", videoThumb);
                flipperIntent.putExtra("videoDescp", videoDescription);
                context.startActivity(flipperIntent);
            }
            break;

            case "History": {
                Intent historyIntent = new Intent(context, MovieDetail.class);
                historyIntent.putExtra("videoName", videoName);
                historyIntent.putExtra("videoUrl", videoUrl);
                historyIntent.putExtra("videoThumb", videoThumb);
                historyIntent.putExtra("videoDescp", videoDescription);
                context.startActivity(historyIntent);
            }
            break;

            case "Exit": {
                Intent exitIntent = new Intent(context, Exit.class);
                context.startActivity(exitIntent);
            }
            break;
            default:
                break;
        }
    }
}
