/*
 * Keeps the app's interstitial ad state in static fields and drives it. Constructors set the
 * database root and the destination details, loadInterstitialAd creates and loads the second
 * interstitial, the progress helpers wrap each showing in a blocking dialog, and showInterstitial
 * fires the ad and records the time. All fields except offlineDbRoot are static, so each
 * constructor call overwrites values that the ad listeners read later, when the ad closes. The
 * destination therefore has to be set before showInterstitial is called.
 */
package app.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Main_Screen;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.MovieDetail;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Splash;

import appcore.AppInstance;
import clouddb.CloudDatabase;
import clouddb.DbReference;

public class AdManager {
    public static MaxInterstitialAd interstitialAd, interstitialAd2;
    public static ProgressDialog adProgressDialog;
    public static DbReference dbRoot;
    /**
     * Destination data that the ad listeners read when an ad closes, not when it was shown;
     * whichever constructor ran last decides where the user goes.
     */
    public static String nextScreen, categoryName, videoName, videoUrl, videoThumb, videoDescription;
    public DbReference offlineDbRoot;

    public AdManager(Context context) {
        dbRoot = CloudDatabase.getDefaultDatabase().getRootReference();
        offlineDbRoot = CloudDatabase.forUrl(AppInstance.getDefaultApp(), "https://offline-db.example/").getRootReference();
    }

    /**
     * Assigning through this still writes the static fields, so these values replace those of
     * every earlier AdManager.
     */
    public AdManager(String nextScreen, String videoName, String videoThumb, String videoUrl, String videoDescription) {
        this.nextScreen = nextScreen;
        this.videoName = videoName;
        this.videoThumb = videoThumb;
        this.videoUrl = videoUrl;
        this.videoDescription = videoDescription;
    }

    /**
     * Unlike the Context constructor, this points dbRoot one level down, at a named child, which
     * changes the path that getAdsConfig resolves.
     */
    public AdManager() {
        dbRoot = CloudDatabase.getDefaultDatabase().getRootReference().child("MaxFlix");
    }

    public AdManager(String nextScreen, String categoryName) {
        this.nextScreen = nextScreen;
        this.categoryName = categoryName;
    }

    public static void loadInterstitialAd(Context context, Activity activity) {
        SharedPreferences sharedPref = activity.getSharedPreferences("MaxFlix_SharedPref", Context.MODE_PRIVATE);

        // The ad unit ID comes from shared preferences under APL_Inter2, so a stored value takes
        // the place of the placeholder default.
        interstitialAd2 = new MaxInterstitialAd(sharedPref.getString("APL_Inter2", "YOUR_INTERSTITIAL_AD_UNIT_ID"), activity);
        interstitialAd2.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                hideAdProgress(context);
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Reloads first so a fresh ad is ready for the next showing, then opens the movie
                // screen with the static video fields as they stand now, using the context
                // captured at load time.
                interstitialAd2.loadAd();
                Intent flipperIntent = new Intent(context, MovieDetail.class);
                flipperIntent.putExtra("videoName", videoName);
                flipperIntent.putExtra("videoUrl", videoUrl);
                flipperIntent.putExtra("videoThumb", videoThumb);
                flipperIntent.putExtra("videoDescp", videoDescription);
                context.startActivity(flipperIntent);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // Interstitial ad failed to load
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // A failed display never reaches onAdDisplayed, so the progress dialog is hidden
                // here before the user is sent on as if the ad had closed.
                interstitialAd2.loadAd();
                hideAdProgress(context);
                Intent flipperIntent = new Intent(context, MovieDetail.class);
                flipperIntent.putExtra("videoName", videoName);
                flipperIntent.putExtra("videoUrl", videoUrl);
                flipperIntent.putExtra("videoThumb", videoThumb);
                flipperIntent.putExtra("videoDescp", videoDescription);
                context.startActivity(flipperIntent);
            }
        });

        interstitialAd2.loadAd();
    }

    public static void hideAdProgress(Context context) {
        if (Splash.isActivityUsable(context)) {
            // If showAdProgress never ran, adProgressDialog is null, and the resulting exception
            // is caught and printed.
            try {
                adProgressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void showAdProgress(Context context) {
        if (Splash.isActivityUsable(context)) {
            try {
                // Each call makes a new dialog and replaces the static reference, so
                // hideAdProgress dismisses only the latest one.
                adProgressDialog = new ProgressDialog(context);
                adProgressDialog.setMessage("Ad Showing...");
                adProgressDialog.setCanceledOnTouchOutside(false);
                adProgressDialog.setCancelable(false);
                adProgressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the interstitial that the caller checked: the home screen's own for its rows, routed
     * by nextScreen, else interstitialAd2, whose listener opens MovieDetail. Then saves the time.
     */
    public static void showInterstitial(Context context) {
        (context instanceof Main_Screen ? interstitialAd : interstitialAd2).showAd();
        // AdTimerPrefs.isInterstitialAdDue measures the gap from this stored time.
        AdTimerPrefs.saveInterstitialTimestamp(context, System.currentTimeMillis());
    }

    public DbReference getAdsConfig() {
        // Resolves under whichever root the last constructor set: the database top or its named
        // child.
        return dbRoot.child("Ads_New").child("Ads(105)");
    }
}
