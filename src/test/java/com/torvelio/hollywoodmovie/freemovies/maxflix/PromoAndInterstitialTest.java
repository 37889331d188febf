/*
 * Checks the two gates that can stand between a tap and the next screen: a promo dialog with its
 * own interval timer and an interstitial ad with another. It also checks the ad listener that
 * finishes navigation once the ad closes or fails. Each navigation is handed to AdManager as a
 * route name with its arguments. The tests drive the clock with sleep() and advance() to land on
 * interval boundaries exactly.
 */
package com.torvelio.hollywoodmovie.freemovies.maxflix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.CategoryMovies;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Exit;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Gaming_Details;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Main_Screen;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.MovieDetail;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.WatchList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.ads.AdManager;
import app.ads.AdNavigationListener;
import app.ads.InterstitialDialog;

// The app's timers read the Robolectric clock; a day in, moved exactly by sleep().
@Config(instrumentedPackages = {"app.ads", "app.listener"})
public class PromoAndInterstitialTest extends AppTestBase {

    // Starts a day in, so timers stored as the default 0 are far past their intervals and the
    // first tap is gated.
    @Before
    public void startClockADayIn() {
        SystemClock.sleep(86_400_000);
    }

    private static Main_Screen launch() {
        // Only the disclaimer is set; the promo and ad timers keep their defaults.
        prefs().edit().putBoolean("DisclaimerAccepted", true).commit();
        Main_Screen screen = Robolectric.buildActivity(Main_Screen.class).setup().get();
        idle();
        return screen;
    }

    private static Intent next(Activity activity, Class<?> screen) {
        // Takes the next started Intent and fails unless it targets the given screen.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void assertMovie(Intent intent) {
        assertEquals("Orbit Nine", intent.getStringExtra("videoName"));
        assertEquals("vid", intent.getStringExtra("videoUrl"));
        assertEquals("thumb", intent.getStringExtra("videoThumb"));
        assertEquals("descp", intent.getStringExtra("videoDescp"));
    }

    @Test
    public void promoCloseRecordsTimeAndOpensTarget() {
        Main_Screen screen = launch();
        screen.category2Card.performClick();
        Dialog promo = ShadowDialog.getLatestDialog();
        // The promo holds back navigation until it is closed.
        assertNull(shadowOf(screen).getNextStartedActivity());
        promo.findViewById(R.id.qureka_inter_close_btn).performClick();
        assertFalse(promo.isShowing());
        // Closing records the current uptime as the promo's last-shown time, and the interval is
        // counted from that moment.
        assertEquals(SystemClock.uptimeMillis(), prefs().getLong("QurekaTimer", 0));
        Intent intent = next(screen, CategoryMovies.class);
        assertEquals("Action", intent.getStringExtra("CategoryName"));
        assertEquals("eng_categories", intent.getStringExtra("type"));
    }

    @Test
    public void promoIsDueAgainExactlyAfterItsInterval() {
        Main_Screen screen = launch();
        screen.category2Card.performClick();
        Dialog promo = ShadowDialog.getLatestDialog();
        promo.findViewById(R.id.qureka_inter_close_btn).performClick();
        // Drops the category start from the first close, so later checks see only new starts.
        shadowOf(screen).clearNextStartedActivities();
        // 9999 ms after the close the promo is not yet due, so the tap navigates and the latest
        // dialog is unchanged. One more millisecond reaches 10000, and the next tap shows a new
        // promo instead, so due means at least the interval has elapsed.
        SystemClock.sleep(9999);
        screen.category2Card.performClick();
        next(screen, CategoryMovies.class);
        assertEquals(promo, ShadowDialog.getLatestDialog());
        SystemClock.sleep(1);
        screen.category2Card.performClick();
        assertNotSame(promo, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void promoClickOpensTheSponsorOfItsMode() {
        prefs().edit().putString("QurekaID", "https://quiz.example/").putString("MGLLink", "https://games.example/").commit();
        Main_Screen screen = launch();
        screen.category2Card.performClick();
        View promo = ShadowDialog.getLatestDialog().findViewById(R.id.game_inter_ad_layout);
        // isMglMode is a static flag read on each promo click. It chooses between Gaming_Details
        // with the games link and an ACTION_VIEW of the other stored link.
        InterstitialDialog.isMglMode = true;
        promo.performClick();
        assertEquals("https://games.example/", next(screen, Gaming_Details.class).getStringExtra("gameType"));
        InterstitialDialog.isMglMode = false;
        promo.performClick();
        Intent tab = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://quiz.example/", tab.getDataString());
        // Clicking the sponsor leaves the promo dialog open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void closedInterstitialOpensTheCategoryAndRestartsItsTimer() {
        // Makes the interstitial count as loaded, so the tap goes through the ad.
        MaxInterstitialAd.setFilledForTest(true);
        Main_Screen screen = launch();
        long clicked = SystemClock.uptimeMillis();
        screen.category1Card.performClick();
        // Navigation waits behind the ad; after 1000 ms of clock the category has opened and the
        // ad progress dialog is hidden.
        assertNull(shadowOf(screen).getNextStartedActivity());
        advance(1000);
        Intent intent = next(screen, CategoryMovies.class);
        assertEquals("Hindi Dubbed", intent.getStringExtra("CategoryName"));
        assertEquals("eng_categories", intent.getStringExtra("type"));
        assertFalse(AdManager.adProgressDialog.isShowing());
        long shown = prefs().getLong("AdTimer_Inter", 0);
        // The ad timer is stamped no earlier than 1000 ms after the click, not at the click
        // itself.
        assertTrue(shown >= clicked + 1000);
        // Moves the clock to 14999 ms after the stamp, so the 15000 ms ad interval has not passed
        // and back goes straight to Exit; one more millisecond and back is held for an ad again.
        SystemClock.sleep(shown + 14999 - SystemClock.uptimeMillis());
        // A promo just closed, so only the ad timer decides.
        prefs().edit().putLong("QurekaTimer", SystemClock.uptimeMillis()).commit();
        screen.onBackPressed();
        next(screen, Exit.class);
        SystemClock.sleep(1);
        screen.onBackPressed();
        assertNull(shadowOf(screen).getNextStartedActivity());
        advance(1000);
        next(screen, Exit.class);
    }

    @Test
    public void everyRouteOpensItsScreenWhenTheAdClosesOrFails() {
        Main_Screen screen = launch();
        // AdManager's constructor sets the pending route the listener acts on, so each route must
        // be built before its callback. A hidden ad and a failed display both navigate, and the
        // null ad and error arguments are not needed.
        AdNavigationListener listener = new AdNavigationListener(screen);
        new AdManager("Lang", "Tamil");
        listener.onAdDisplayFailed(null, null);
        Intent lang = next(screen, CategoryMovies.class);
        assertEquals("Tamil", lang.getStringExtra("CategoryName"));
        assertEquals("languages", lang.getStringExtra("type"));
        // Movie routes take title, thumb, video id and description in that order, which
        // assertMovie checks against its four extras.
        new AdManager("History", "Orbit Nine", "thumb", "vid", "descp");
        listener.onAdHidden(null);
        assertMovie(next(screen, MovieDetail.class));
        new AdManager("Flipper", "Orbit Nine", "thumb", "vid", "descp");
        listener.onAdDisplayFailed(null, null);
        assertMovie(next(screen, MovieDetail.class));
        new AdManager("Exit", "");
        listener.onAdHidden(null);
        next(screen, Exit.class);
    }

    @Test
    public void watchListAdOpensTheMovieWhenItCloses() {
        ContentValues row = new ContentValues();
        row.put("TITLE", "Orbit Nine");
        row.put("THUMB", "thumb");
        row.put("VIDEOID", "vid");
        row.put("DESCP", "descp");
        // Adds a row straight to the favorites table, so the watch list has one entry to tap.
        Main_Screen.getDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("Fav_Table", null, row);
        MaxInterstitialAd.setFilledForTest(true);
        WatchList list = Robolectric.buildActivity(WatchList.class).setup().get();
        idle();
        list.recyclerView.getChildAt(0).performClick();
        advance(1000);
        assertMovie(next(list, MovieDetail.class));
        // After showing, the second interstitial is loaded again for the next tap.
        assertTrue(AdManager.interstitialAd2.isReady());
    }

    @Test
    public void watchListAdThatFailsToShowReloadsItselfAndOpensTheMovie() {
        WatchList list = Robolectric.buildActivity(WatchList.class).setup().get();
        idle();
        // With the first interstitial cleared, the watch-list route is shown directly through
        // interstitialAd2; idle lets the navigation run, and that ad is ready again afterwards.
        AdManager.interstitialAd = null;
        MaxInterstitialAd.setFilledForTest(true);
        new AdManager("WatchList", "Orbit Nine", "thumb", "vid", "descp");
        AdManager.interstitialAd2.showAd();
        idle();
        assertMovie(next(list, MovieDetail.class));
        assertTrue(AdManager.interstitialAd2.isReady());
    }
}
