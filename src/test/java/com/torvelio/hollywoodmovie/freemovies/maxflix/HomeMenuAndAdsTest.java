/*
 * Exercises the home and exit screens through Robolectric. It covers the more-options sheet, the
 * start-up disclaimer, the rating prompt, back handling with interstitial and promo, sponsor
 * fallbacks in empty ad slots, and the in-app update flow. Most tests build home through home(),
 * which preloads shared preferences so only the behaviour under test appears. Started activities
 * are read from the activity shadow one at a time. Dialogs are found by scanning every shown
 * dialog for one still showing that is an AlertDialog or holds a given view.
 */
package com.torvelio.hollywoodmovie.freemovies.maxflix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.CategoryMovies;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Exit;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Gaming_Details;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Main_Screen;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.WatchList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import appupdate.AppUpdateManager;

public class HomeMenuAndAdsTest extends AppTestBase {
    /**
     * Stored as the quiz and game sponsor links, and expected back on the intents they open.
     */
    private static final String QUIZ = "https://quiz.example/", GAME = "https://game.example/";

    /** Home with the disclaimer accepted, no promo due and the sponsor links stored. */
    private static Main_Screen home() {
        // Setting QurekaTimer to now keeps the promo from being due on back. The two links are
        // what the sponsor fallbacks open.
        prefs().edit().putBoolean("DisclaimerAccepted", true).putLong("QurekaTimer", System.currentTimeMillis())
                .putString("QurekaID", QUIZ).putString("MGLLink", GAME).commit();
        // Each call builds a new home activity, which counts as one launch for the rating prompt.
        Main_Screen home = Robolectric.buildActivity(Main_Screen.class).setup().get();
        idle();
        return home;
    }

    /**
     * Pops the next started intent, or null if none is left, so each call uses one up.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static String screen(Intent i) {
        return i.getComponent().getClassName();
    }

    private static String text(ViewGroup g) {
        assertEquals(1, g.getChildCount());
        return ((TextView) g.getChildAt(0)).getText().toString();
    }

    /**
     * Passing 0 matches any showing AlertDialog; any other value requires the dialog to contain
     * that view id.
     */
    private static Dialog showing(int viewId) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && (viewId == 0 ? d instanceof AlertDialog : d.findViewById(viewId) != null)) return d;
        }
        return null;
    }

    /**
     * Opens the more-options sheet, taps a row and checks that the sheet closed. It returns the
     * intent that row started, or null.
     */
    private static Intent pick(Main_Screen home, int row) {
        home.findViewById(R.id.moreOptionBtn).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(row).performClick();
        assertFalse(sheet.isShowing());
        return next(home);
    }

    @Test
    public void moreOptionsRowsOpenTheirTargets() {
        Main_Screen home = home();
        String pkg = home.getPackageName();
        assertEquals(WatchList.class.getName(), screen(pick(home, R.id.watchListLayout)));
        // Rate us goes straight to the store app's listing for this package.
        assertEquals("market://details?id=" + pkg, pick(home, R.id.rateUsLayout).getDataString());
        Intent share = pick(home, R.id.shareAppLayout);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + pkg));
        assertEquals("https://play.google.com/store/apps/developer?id=" + home.getString(R.string.dev),
                pick(home, R.id.moreAppLayout).getDataString());
        // The disclaimer row starts no activity. It shows the disclaimer alert even though the
        // disclaimer was already accepted.
        assertNull(pick(home, R.id.disclaimerLayout));
        assertNotNull(showing(0));
        assertEquals("https://privacy.example/policy", pick(home, R.id.ppLayout).getDataString());
    }

    @Test
    public void startUpDisclaimerShowsUntilAccepted() {
        // With fresh preferences the disclaimer shows, and OK stores the accepted flag. The next
        // launch then shows no alert.
        Robolectric.buildActivity(Main_Screen.class).setup();
        idle();
        ((AlertDialog) showing(0)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(prefs().getBoolean("DisclaimerAccepted", false));
        Robolectric.buildActivity(Main_Screen.class).setup();
        idle();
        assertNull(showing(0));
    }

    @Test
    public void ratingPromptFromThirdLaunchUntilRated() {
        // The rating prompt keeps its counter and flag in its own preferences file, RateApp.
        SharedPreferences rate = RuntimeEnvironment.getApplication().getSharedPreferences("RateApp", 0);
        home();
        // After two launches there is no prompt yet; the third launch shows it.
        home();
        assertNull(showing(R.id.positiveBtn));
        Main_Screen home = home();
        Dialog prompt = showing(R.id.positiveBtn);
        // Later closes the prompt and starts nothing; the fourth launch shows it again.
        prompt.findViewById(R.id.negativeBtn).performClick();
        assertFalse(prompt.isShowing());
        assertNull(next(home));
        home = home();
        // Rate now sets the never-show flag and opens the store listing.
        showing(R.id.positiveBtn).findViewById(R.id.positiveBtn).performClick();
        assertTrue(rate.getBoolean("never show this", false));
        assertEquals("market://details?id=" + home.getPackageName(), next(home).getDataString());
        home();
        assertNull(showing(R.id.positiveBtn));
        // Five launches give a count of 4, so the launch after rating is not counted.
        assertEquals(4, rate.getLong("total_count", 0));
    }

    @Test
    public void backOpensExitWhoseButtonsCloseOrReturn() {
        Main_Screen home = home();
        // With no interstitial filled, back goes straight to the exit screen.
        home.onBackPressed();
        Intent toExit = next(home);
        assertEquals(Exit.class.getName(), screen(toExit));
        // The exit screen is built from the intent that home started.
        Exit exit = Robolectric.buildActivity(Exit.class, toExit).setup().get();
        idle();
        // No native ad fills, so the slot holds one text view with the quiz label, and tapping it
        // opens the quiz link.
        assertEquals(exit.getString(R.string.playQuiz), text(exit.nativeAdContainer));
        exit.nativeAdContainer.performClick();
        assertEquals(QUIZ, next(exit).getDataString());
        // Either button finishes the exit screen.
        exit.findViewById(R.id.nobtn).performClick();
        assertTrue(exit.isFinishing());
        Exit other = Robolectric.buildActivity(Exit.class).setup().get();
        other.findViewById(R.id.yesbtn).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void backShowsDueAdOrPromoBeforeExit() {
        // A filled interstitial makes back show the ad first; the exit screen starts only after
        // 1000 ms pass.
        MaxInterstitialAd.setFilledForTest(true);
        Main_Screen home = home();
        home.onBackPressed();
        assertNull(next(home));
        advance(1000);
        assertEquals(Exit.class.getName(), screen(next(home)));
        // A zero promo timer makes the promo due, so back shows the promo dialog. Closing that
        // dialog opens the exit screen.
        prefs().edit().putLong("QurekaTimer", 0).commit();
        home.onBackPressed();
        assertNull(next(home));
        ShadowDialog.getLatestDialog().findViewById(R.id.qureka_inter_close_btn).performClick();
        assertEquals(Exit.class.getName(), screen(next(home)));
    }

    @Test
    public void homeAdFallbacksOpenSponsors() {
        Main_Screen home = home();
        // With no ads filled, the banner slot shows the quiz label and opens the quiz link. The
        // native slot shows the game label and opens the game screen with the stored game link as
        // gameType.
        assertEquals(home.getString(R.string.playQuiz), text(home.bannerAdContainer));
        home.bannerAdContainer.performClick();
        assertEquals(QUIZ, next(home).getDataString());
        assertEquals(home.getString(R.string.mgl_banner_ttl), text(home.nativeAdContainer));
        home.nativeAdContainer.performClick();
        Intent game = next(home);
        assertEquals(Gaming_Details.class.getName(), screen(game));
        assertEquals(GAME, game.getStringExtra("gameType"));
    }

    @Test
    public void categoryAdFallbacksOpenSponsors() {
        prefs().edit().putString("QurekaID", QUIZ).putString("MGLLink", GAME).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryMovies.class)
                .putExtra("CategoryName", "Action").putExtra("type", "eng_categories");
        CategoryMovies cat = Robolectric.buildActivity(CategoryMovies.class, intent).setup().get();
        idle();
        // Row 6 is the first ad row; scrolling to it and waiting 100 ms gets it bound.
        cat.recycler.scrollToPosition(6);
        advance(100);
        // The quiz banner takes the place of the empty banner slot.
        assertEquals(View.VISIBLE, cat.qurekaBannerContainer.getVisibility());
        assertEquals(View.GONE, cat.bannerAdContainer.getVisibility());
        cat.qurekaBannerContainer.performClick();
        assertEquals(QUIZ, next(cat).getDataString());
        RecyclerView.ViewHolder row = cat.recycler.findViewHolderForAdapterPosition(6);
        // The row uses the screen's native view type, and its slot holds the game label.
        assertEquals(cat.nativeViewType, row.getItemViewType());
        ViewGroup slot = row.itemView.findViewById(R.id.mNativeAdLayout);
        assertEquals(cat.getString(R.string.mgl_banner_ttl), text(slot));
        slot.performClick();
        Intent game = next(cat);
        assertEquals(Gaming_Details.class.getName(), screen(game));
        assertEquals(GAME, game.getStringExtra("gameType"));
    }

    @Test
    public void updateFlowStartsOnlyWhenOffered() {
        // Without an update offer, home starts no activity at all.
        assertNull(next(home()));
        AppUpdateManager.offerUpdateForTest(true);
        Main_Screen home = home();
        // With an offer, two for-result starts of the store listing are expected, each with
        // request code 17326.
        for (int i = 0; i < 2; i++) {
            ShadowActivity.IntentForResult flow = shadowOf(home).getNextStartedActivityForResult();
            assertEquals(17326, flow.requestCode);
            assertEquals("market://details?id=" + home.getPackageName(), flow.intent.getDataString());
        }
    }
}
