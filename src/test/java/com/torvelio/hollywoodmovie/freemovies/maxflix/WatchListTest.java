/*
 * Tests the WatchList screen against rows written straight into Fav_Table of the database from
 * Main_Screen.getDatabaseHelper. addFav builds the thumbnail URL from the id and the description
 * from the title plus a period. assertOpensDetail expects these back as the videoName, videoUrl
 * and videoDescp extras of the MovieDetail intent. row() calls idle() first so the RecyclerView
 * has its holders laid out.
 */
package com.torvelio.hollywoodmovie.freemovies.maxflix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Main_Screen;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.MovieDetail;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.WatchList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class WatchListTest extends AppTestBase {

    private static void addFav(String title, String id) {
        ContentValues v = new ContentValues();
        v.put("TITLE", title);
        v.put("THUMB", "https://img.example/" + id + ".jpg");
        v.put("VIDEOID", id);
        v.put("DESCP", title + ".");
        Main_Screen.getDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("Fav_Table", null, v);
    }

    private static View row(WatchList w, int position) {
        idle();
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so a
        // missing row fails here with a NullPointerException.
        return w.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(WatchList w, int position) {
        return ((TextView) row(w, position).findViewById(R.id.idname)).getText().toString();
    }

    private static void assertOpensDetail(WatchList w, String title, String id) {
        Intent next = shadowOf(w).getNextStartedActivity();
        assertEquals(MovieDetail.class.getName(), next.getComponent().getClassName());
        assertEquals(title, next.getStringExtra("videoName"));
        assertEquals(id, next.getStringExtra("videoUrl"));
        assertEquals(title + ".", next.getStringExtra("videoDescp"));
    }

    @Test
    public void watchListShowsNewestFirstAndOpensDetail() {
        addFav("Rain Cafe", "aWr4Y9OJFLJ");
        addFav("Steel Tide", "kDnNfribxUd");
        // Long.MAX_VALUE goes under ServerQurekaTimer before launch; with it set, the row click
        // below starts the detail at once.
        prefs().edit().putLong("ServerQurekaTimer", Long.MAX_VALUE).commit();
        WatchList w = Robolectric.buildActivity(WatchList.class).setup().get();
        assertEquals(View.GONE, w.emptyView.getVisibility());
        // Steel Tide was inserted last but sits at position 0, so the newest row comes first.
        assertEquals("Steel Tide", title(w, 0));
        assertEquals("Rain Cafe", title(w, 1));
        row(w, 0).performClick();
        assertOpensDetail(w, "Steel Tide", "kDnNfribxUd");
    }

    @Test
    public void emptyViewFollowsTheTableOnResume() {
        ActivityController<WatchList> c = Robolectric.buildActivity(WatchList.class).setup();
        WatchList w = c.get();
        assertEquals(View.VISIBLE, w.emptyView.getVisibility());
        // With no rows, the screen sets no adapter at all rather than an empty one.
        assertNull(w.recyclerView.getAdapter());
        addFav("Rain Cafe", "aWr4Y9OJFLJ");
        // The pause and resume make the screen read the table again, so the row added meanwhile
        // appears.
        c.pause().resume();
        assertEquals(View.GONE, w.emptyView.getVisibility());
        assertEquals("Rain Cafe", title(w, 0));
        // A null where clause deletes every row, so the next resume sees an empty table.
        Main_Screen.dbHelper.getWritableDatabase().delete("Fav_Table", null, null);
        c.pause().resume();
        assertEquals(View.VISIBLE, w.emptyView.getVisibility());
        idle();
        assertEquals(0, w.recyclerView.getChildCount());
    }

    @Test
    public void readyAdShowsFirstThenOpensDetail() {
        // With the stub filled, the load succeeds and showing the ad posts display then hide to
        // the main looper, so the click starts nothing yet.
        MaxInterstitialAd.setFilledForTest(true);
        addFav("Steel Tide", "kDnNfribxUd");
        WatchList w = Robolectric.buildActivity(WatchList.class).setup().get();
        row(w, 0).performClick();
        assertNull(shadowOf(w).getNextStartedActivity());
        // Only after 1000 ms have been advanced has the hidden ad let the detail open and
        // AdTimer_Inter been stored.
        advance(1000);
        assertOpensDetail(w, "Steel Tide", "kDnNfribxUd");
        assertTrue(prefs().getLong("AdTimer_Inter", 0) > 0);
    }
}
