/*
 * Drives the home screen under Robolectric and checks where each tap leads: category cards, the
 * language list, the image flipper and the watch history. Each test builds the screen through
 * home(), whose seeded preferences decide whether the promo dialog intercepts a tap. It then takes
 * the next started Intent from the activity shadow and checks its target and string extras.
 */
package com.torvelio.hollywoodmovie.freemovies.maxflix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.CategoryMovies;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Main_Screen;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.MovieDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.ads.VideoDatabaseHelper;

public class HomeScreenTest extends AppTestBase {

    /**
     * Accepts the disclaimer and sets a 60000 ms promo interval. It then stores the promo's
     * last-shown time either a full interval back, so the next card tap shows the promo first, or
     * at now, so taps go straight through.
     */
    private ActivityController<Main_Screen> home(boolean promoDue) {
        prefs().edit().putBoolean("DisclaimerAccepted", true).putLong("ServerQurekaTimer", 60000)
                .putLong("QurekaTimer", System.currentTimeMillis() - (promoDue ? 60000 : 0)).commit();
        ActivityController<Main_Screen> c = Robolectric.buildActivity(Main_Screen.class).setup();
        // Lets work queued during setup finish, so data is read and lists are bound before any
        // assertion.
        idle();
        return c;
    }

    /**
     * Holders exist only for laid-out rows, so the list gets an exact 4000 by 800 size and a
     * layout pass; a position outside that area has no holder, and the itemView access throws.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 4000, 800);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertStarted(Intent i, Class<?> screen, String key, String value, String key2, String value2) {
        assertEquals(screen.getName(), i.getComponent().getClassName());
        assertEquals(value, i.getStringExtra(key));
        assertEquals(value2, i.getStringExtra(key2));
    }

    @Test
    public void dueCategoryPromoThenSciFiCategoryLoadsItsKey() {
        Main_Screen screen = home(true).get();
        screen.findViewById(R.id.Category5).performClick();
        // With the promo due, the tap shows the promo and holds back navigation until the promo is
        // closed.
        assertNull(shadowOf(screen).getNextStartedActivity());
        Dialog promo = ShadowDialog.getLatestDialog();
        promo.findViewById(R.id.qureka_inter_close_btn).performClick();
        assertFalse(promo.isShowing());
        Intent i = shadowOf(screen).getNextStartedActivity();
        assertStarted(i, CategoryMovies.class, "CategoryName", "Sci-Fi", "type", "eng_categories");
        // Building CategoryMovies from the very Intent the home screen sent proves that its extras
        // are enough to load the list; idle lets the load finish.
        CategoryMovies cat = Robolectric.buildActivity(CategoryMovies.class, i).setup().get();
        idle();
        assertEquals("Orbit Nine", cat.movies.get(0).getTitle());
        assertEquals(2, cat.movies.size());
    }

    @Test
    public void everyCardOpensItsCategoryDirectlyWhenPromoNotDue() {
        Main_Screen screen = home(false).get();
        // The dialog seen before the taps must still be the latest afterwards, which proves none
        // of the twelve taps opened a promo.
        Dialog before = ShadowDialog.getLatestDialog();
        // Cards and names pair by index, so both arrays must stay aligned in order and length.
        int[] cards = {R.id.Category1, R.id.Category2, R.id.Category3, R.id.Category4, R.id.Category5, R.id.Category6,
                R.id.Category7, R.id.Category8, R.id.Category9, R.id.Category10, R.id.Category11, R.id.Category12};
        String[] names = {"Hindi Dubbed", "Action", "Comedy", "Romance", "Sci-Fi", "Horror", "Family", "Drama",
                "Martial Arts", "Kids Show", "Stand Up", "Music"};
        for (int k = 0; k < cards.length; k++) {
            screen.findViewById(cards[k]).performClick();
            assertStarted(shadowOf(screen).getNextStartedActivity(), CategoryMovies.class, "CategoryName", names[k], "type", "eng_categories");
        }
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void languageRowOpensLanguageCategory() {
        Main_Screen screen = home(false).get();
        View south = row(screen.langRecycler, 3);
        assertEquals("South Indian", ((TextView) south).getText().toString());
        south.performClick();
        Intent i = shadowOf(screen).getNextStartedActivity();
        assertStarted(i, CategoryMovies.class, "CategoryName", "South Indian", "type", "languages");
        CategoryMovies cat = Robolectric.buildActivity(CategoryMovies.class, i).setup().get();
        idle();
        assertEquals(2, cat.movies.size());
    }

    @Test
    public void flipperOpensMovieOrSponsor() {
        prefs().edit().putString("QurekaID", "https://quiz.example/stored").commit();
        Main_Screen screen = home(false).get();
        // The loading dialog closes once the flipper data is read; getRealCount excludes any extra
        // pages the adapter adds for looping.
        assertFalse(screen.loadingDialog.isShowing());
        assertTrue(screen.viewPager.getAdapter() instanceof Main_Screen.FlipperAdapter);
        assertEquals(4, ((Main_Screen.FlipperAdapter) screen.viewPager.getAdapter()).getRealCount());
        View movie = null, sponsor = null;
        // Only attached pages are scanned: a visible ad_card marks the sponsor page, and the Iron
        // Monsoon title marks a movie page; if either is absent, its performClick throws.
        for (int k = 0; k < screen.viewPager.getChildCount(); k++) {
            View page = screen.viewPager.getChildAt(k);
            if (page.findViewById(R.id.ad_card).getVisibility() == View.VISIBLE) sponsor = page;
            else if ("Iron Monsoon".contentEquals(((TextView) page.findViewById(R.id.tv_auto_image_slider)).getText())) movie = page;
        }
        movie.performClick();
        assertStarted(shadowOf(screen).getNextStartedActivity(), MovieDetail.class, "videoName", "Iron Monsoon", "videoUrl", "U8JZpDE0iGX");
        assertEquals(View.GONE, sponsor.findViewById(R.id.item_card).getVisibility());
        sponsor.performClick();
        Intent tab = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://quiz.example/stored", tab.getDataString());
    }

    @Test
    public void historyRowShowsProgressAndOpensMovie() {
        new VideoDatabaseHelper(RuntimeEnvironment.getApplication()).addToHistory("Hollow House", "t", "FjbD0kH8Ooo", "d", 45, 120);
        ActivityController<Main_Screen> c = home(false);
        Main_Screen screen = c.get();
        assertEquals(View.VISIBLE, screen.historyLayout.getVisibility());
        View first = row(screen.historyRecycler, 0);
        assertEquals("Hollow House", ((TextView) first.findViewById(R.id.wsTitle)).getText().toString());
        // 45 of 120 is 37.5 percent, shown as 37, so the fraction is dropped.
        assertEquals(37, ((ProgressBar) first.findViewById(R.id.cont_progress)).getProgress());
        first.performClick();
        assertStarted(shadowOf(screen).getNextStartedActivity(), MovieDetail.class, "videoName", "Hollow House", "videoUrl", "FjbD0kH8Ooo");
        // Stopping, adding a row through the static dbHelper and then restarting checks that the
        // history list is reloaded on return, with the new entry second; 1 of 3 shows as 33.
        c.pause().stop();
        Main_Screen.dbHelper.addToHistory("Orbit Nine", "t", "lD6gNCFbaEP", "d", 1, 3);
        c.restart().start().resume();
        idle();
        assertEquals(2, screen.historyRecycler.getAdapter().getItemCount());
        assertEquals(33, ((ProgressBar) row(screen.historyRecycler, 1).findViewById(R.id.cont_progress)).getProgress());
    }

    @Test
    public void loadingEndsWhenTheFlipperReadIsRefused() {
        // A cloud data directory that does not exist makes the flipper read fail, yet loading must
        // still end.
        System.setProperty("clouddb.dir", "/nonexistent");
        assertFalse(home(false).get().loadingDialog.isShowing());
    }
}
