/*
 * Drives the category grid screen through Robolectric. It opens the screen by category name and
 * type and checks the order of movie and native-ad rows, the search dialog, loading-dialog
 * handling and ad binding. Tests read the grid through the adapter's items and the search list
 * through the search adapter's mMovies. Some swap the database by pointing the clouddb.dir
 * property at a temp folder, which the base class restores.
 */
package com.torvelio.hollywoodmovie.freemovies.maxflix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.CategoryMovies;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.MovieDetail;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import app.model.MovieItem;

public class CategoryMoviesTest extends AppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Builds, starts and resumes the screen with the two extras it reads. It then idles the looper
     * so queued loading work finishes before assertions.
     */
    private static CategoryMovies open(String name, String type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CategoryMovies.class)
                .putExtra("CategoryName", name).putExtra("type", type);
        CategoryMovies c = Robolectric.buildActivity(CategoryMovies.class, i).setup().get();
        idle();
        return c;
    }

    /** "M" per movie row, the ad number per ad row. */
    private static String grid(CategoryMovies c) {
        StringBuilder s = new StringBuilder();
        // Reads the adapter's list rather than the views, so rows that are off screen count too.
        for (MovieItem m : ((CategoryMovies.CategoryAdapter) c.recycler.getAdapter()).items) {
            s.append(m.isNative() ? String.valueOf(m.adCount) : "M");
        }
        return s.toString();
    }

    private static Set<String> titles(List<MovieItem> items) {
        // A sorted set, so titles compare regardless of load order and duplicates collapse.
        Set<String> s = new TreeSet<>();
        items.forEach(m -> s.add(m.getTitle()));
        return s;
    }

    private static List<String> search(SearchView sv, RecyclerView list, String q) {
        // false sets the text without submitting, so the list read right after shows filtering
        // done on text change alone.
        sv.setQuery(q, false);
        List<String> out = new ArrayList<>();
        ((CategoryMovies.SearchAdapter) list.getAdapter()).mMovies.forEach(m -> out.add(m.getTitle()));
        return out;
    }

    @Test
    public void categoryGridShowsMoviesWithAdRow() {
        CategoryMovies c = open("Action", "eng_categories");
        // Nine movies give six movie rows, ad row 1, then the last three movies.
        assertEquals("MMMMMM1MMM", grid(c));
        assertEquals(Set.of("Iron Monsoon", "Steel Tide", "Night Convoy", "Red Quarry", "Last Signal",
                "Broken Bridge", "Silent Engine", "Desert Relay", "Cobalt Run"), titles(c.movies));
        // Row 6 is the ad row and takes 3 spans, while a movie row takes 1.
        GridLayoutManager.SpanSizeLookup span = ((GridLayoutManager) c.recycler.getLayoutManager()).getSpanSizeLookup();
        assertEquals(3, span.getSpanSize(6));
        assertEquals(1, span.getSpanSize(7));
        assertFalse(c.loadingDialog.isShowing());
        assertEquals(View.VISIBLE, c.dialogSearch.getVisibility());
        // The first row's title must be one of the category's movies; this check does not fix the
        // order.
        TextView first = c.recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.idname);
        assertTrue(titles(c.movies).contains(first.getText().toString()));
    }

    @Test
    public void categoryNamesMapToDatabaseKeys() {
        // Opens the screen by the localized label, so the name-to-key mapping must accept it. The
        // header shows the label as given.
        String sciFi = RuntimeEnvironment.getApplication().getString(R.string.sci_fi);
        CategoryMovies c = open(sciFi, "eng_categories");
        assertEquals(sciFi, ((TextView) c.findViewById(R.id.category_tv)).getText().toString());
        assertEquals(Set.of("Orbit Nine", "The Glass Forest"), titles(c.movies));
        assertEquals(Set.of("Coastal King", "Hill Station"), titles(open("South Indian", "languages").movies));
        assertEquals(3, open("Hindi", "languages").movies.size());
    }

    @Test
    public void adsBefore6And24And42CyclingNoneAfterLastMovie() throws Exception {
        // Each category is written twice. One copy sits under Categories inside eng with an added
        // priority key; the other sits straight under cats without it. The second copy is taken
        // from the JSON text before priority is put in, so the two differ.
        JSONObject eng = new JSONObject(), cats = new JSONObject().put("Categories", eng);
        for (int n : new int[]{61, 24, 6}) {
            JSONObject cat = new JSONObject();
            for (int i = 1; i <= n; i++) {
                cat.put("" + i, new JSONObject().put("title", "T" + i).put("videoId", "v" + i));
            }
            cats.put("N" + n, new JSONObject(cat.toString()));
            eng.put("N" + n, cat.put("priority", 1));
        }
        File dir = tmp.newFolder();
        // Saved as default.json in a fresh folder; clouddb.dir points the database at it for the
        // rest of the test.
        Files.writeString(new File(dir, "default.json").toPath(), "{\"MaxFlix\":{\"Categories\":" + cats + "}}");
        System.setProperty("clouddb.dir", dir.getPath());
        // Trace for 61 movies: 6 movies, then ad 1, then 18 movies between each pair of ads, with
        // ads numbered 1, 2, 3, 1. The fourth ad falls before movie 61, leaving one M. With 24
        // movies no ad follows the last one, and 6 movies give no ad row.
        String m18 = "M".repeat(18);
        // Both screen types must produce the same layout from the same movies.
        for (String type : new String[]{"eng_categories", "languages"}) {
            assertEquals("MMMMMM1" + m18 + "2" + m18 + "3" + m18 + "1M", grid(open("N61", type)));
            assertEquals("MMMMMM1" + m18, grid(open("N24", type)));
            assertEquals("MMMMMM", grid(open("N6", type)));
        }
    }

    @Test
    public void searchFiltersTitlesAndOpensDetail() {
        CategoryMovies c = open("Action", "eng_categories");
        c.dialogSearch.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        SearchView sv = d.findViewById(R.id.searchView);
        RecyclerView list = d.findViewById(R.id.search_recycler);
        // A blank query lists all nine movies and an unmatched one lists none. Matching ignores
        // case.
        assertEquals(9, search(sv, list, "   ").size());
        assertEquals(List.of(), search(sv, list, "zzz"));
        assertEquals(List.of("Iron Monsoon"), search(sv, list, "iRoN"));
        // Idling lets the search list lay out its rows before the first one is clicked.
        idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(d.isShowing());
        // The click has closed the dialog and started the detail screen with the movie's fields as
        // extras.
        Intent next = shadowOf(c).getNextStartedActivity();
        assertEquals(MovieDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("Iron Monsoon", next.getStringExtra("videoName"));
        assertEquals("U8JZpDE0iGX", next.getStringExtra("videoUrl"));
        assertEquals("A pilot races a flood.", next.getStringExtra("videoDescp"));
    }

    @Test
    public void loadingEndsWhenTheCategoryIsEmptyOrItsReadRefused() {
        // An unknown category loads nothing, yet the loading dialog must still close.
        assertFalse(open("No Such Category", "eng_categories").loadingDialog.isShowing());
        // Pointing the database at the empty temp root makes the category read get refused. Both
        // screen types must still close the loading dialog.
        System.setProperty("clouddb.dir", tmp.getRoot().getPath());
        assertFalse(open("Action", "eng_categories").loadingDialog.isShowing());
        assertFalse(open("Hindi", "languages").loadingDialog.isShowing());
    }

    @Test
    public void reboundAdRowDropsTheRequestOfTheLoaderItReplaces() {
        CategoryMovies c = open("Action", "eng_categories");
        // Scrolls the ad row at position 6 into view and lets 100 ms pass so it is laid out and
        // bound.
        c.recycler.scrollToPosition(6);
        advance(100);
        CategoryMovies.CategoryAdapter adapter = (CategoryMovies.CategoryAdapter) c.recycler.getAdapter();
        RecyclerView.ViewHolder row = c.recycler.findViewHolderForAdapterPosition(6);
        int[] filled = {0};
        // Counts the views added to the native ad container, to see how many ad loads actually
        // fill it.
        c.nativeAdContainer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                filled[0]++;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // Binding the same holder twice before the looper runs replaces the first request. Only
        // one load may fill the container, so the count must be 1.
        adapter.onBindViewHolder(row, 6);
        adapter.onBindViewHolder(row, 6);
        idle();
        assertEquals(1, filled[0]);
    }
}
