/*
 * Checks the movie detail screen and the player against the shared history and favorites database.
 * Both screens are started with the four string extras from movie(). The player reads a key into
 * the application label and starts at the saved position. On back it asks through a dialog whether
 * to leave, and saves the playback time only when that is confirmed.
 */
package com.torvelio.hollywoodmovie.freemovies.maxflix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Main_Screen;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.MovieDetail;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Player;
import com.torvelio.hollywoodmovie.freemovies.maxflix.classes.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.VideoDatabaseHelper;
import playerimpl.YouTubePlayerImpl;
import playerservice.RemotePlayer;

public class MovieDetailPlayerTest extends AppTestBase {
    private static final String ID = "kDnNfribxUd";
    private static final String[] KEYS = {"videoName", "videoUrl", "videoThumb", "videoDescp"};

    private static Intent movie(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("videoName", "Steel Tide")
                .putExtra("videoUrl", ID).putExtra("videoThumb", "https://img.example/" + ID + ".jpg")
                .putExtra("videoDescp", "Divers stop a heist.");
    }

    private static VideoDatabaseHelper db() {
        // Goes through the screens' static helper accessor, so assertions read the database the
        // screens write to.
        return Main_Screen.getDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    private static MovieDetail detail() {
        return Robolectric.buildActivity(MovieDetail.class, movie(MovieDetail.class)).setup().get();
    }

    /**
     * The resource id the favorite button's drawable was made from, which tells the two icons
     * apart.
     */
    private static int icon(MovieDetail d) {
        return shadowOf(d.favoriteButton.getDrawable()).getCreatedFromResId();
    }

    /**
     * Sets the application label before the player starts, with null meaning no key yet, and
     * creates the shared helper first; idle lets the player read its key and load the video.
     */
    private static Player play(String key) {
        ((MyApplication) RuntimeEnvironment.getApplication()).label = key;
        db();
        Player p = Robolectric.buildActivity(Player.class, movie(Player.class)).setup().get();
        idle();
        return p;
    }

    private static RemotePlayer remote(Player p) {
        // Reaches the remote player behind the player field; the cast fails for any implementation
        // other than YouTubePlayerImpl.
        return ((YouTubePlayerImpl) p.youTubePlayer).remotePlayer;
    }

    /**
     * Back shows a confirmation dialog; the chosen button is clicked, and idle lets any resulting
     * save and finish run.
     */
    private static void back(Player p, int button) {
        p.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    private static Cursor history() {
        // Reads the saved time and total for the test movie; moveToFirst positions the cursor for
        // getInt, and an empty result leaves getCount at 0 with no row to read.
        Cursor c = db().getReadableDatabase().rawQuery("SELECT TIME, TOTALTIME FROM history_table WHERE VIDEOID = ?", new String[]{ID});
        c.moveToFirst();
        return c;
    }

    @Test
    public void detailTogglesWatchListAndOpensPlayer() {
        MovieDetail d = detail();
        assertEquals("Steel Tide", ((TextView) d.findViewById(R.id.title)).getText().toString());
        assertEquals("Divers stop a heist.", d.descriptionView.getText().toString());
        assertEquals(R.drawable.ic_favorite_border, icon(d));
        d.favoriteButton.performClick();
        assertTrue(db().isFavorite(ID));
        assertEquals(R.drawable.ic_favorite_filled, icon(d));
        assertEquals("Added to Watchlist", ShadowToast.getTextOfLatestToast());
        // A newly built detail screen also shows the filled icon, so the favorite state is read
        // from the database on creation.
        assertEquals(R.drawable.ic_favorite_filled, icon(detail()));
        d.favoriteButton.performClick();
        assertFalse(db().isFavorite(ID));
        assertEquals(R.drawable.ic_favorite_border, icon(d));
        assertEquals("Removed from Watchlist", ShadowToast.getTextOfLatestToast());
        d.findViewById(R.id.play).performClick();
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(Player.class.getName(), next.getComponent().getClassName());
        for (String k : KEYS) {
            assertEquals(movie(Player.class).getStringExtra(k), next.getStringExtra(k));
        }
    }

    @Test
    public void playerReadsKeyResumesAndSavesPositionOnBack() throws Exception {
        // Seeds a history row with 5000 ms watched and a total of 1.
        db().addToHistory("Steel Tide", "", ID, "", 5000, 1);
        Player p = play(null);
        // With the label null and the data source readable, the player stores the key it reads
        // into the label and resumes at the saved 5000 ms.
        assertEquals("sample-player-key", ((MyApplication) p.getApplication()).label);
        assertEquals(ID, remote(p).videoId);
        assertEquals(5000, remote(p).getCurrentTimeMillis());
        advance(3000);
        back(p, DialogInterface.BUTTON_POSITIVE);
        assertTrue(p.isFinishing());
        Cursor h = history();
        assertEquals(1, h.getCount());
        // 3000 ms of playback on top of 5000 is saved as 8000; a count of 1 and the unchanged
        // total show the existing row was updated, not duplicated.
        assertEquals(8000, h.getInt(0));
        assertEquals(1, h.getInt(1));
    }

    @Test
    public void cachedKeyPlaysFromStartAndBackAddsHistory() throws Exception {
        // With the cloud data directory missing, the label set beforehand is the key used, and
        // with no history row the video starts at 0.
        System.setProperty("clouddb.dir", "/nonexistent");
        Player p = play("cached-key");
        assertEquals(ID, remote(p).videoId);
        assertEquals(0, remote(p).getCurrentTimeMillis());
        advance(2000);
        // Declining the dialog keeps the player open and writes nothing; confirming then adds a
        // new row at 2000 ms.
        back(p, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(p.isFinishing());
        assertEquals(0, history().getCount());
        back(p, DialogInterface.BUTTON_POSITIVE);
        assertTrue(p.isFinishing());
        assertEquals(2000, history().getInt(0));
    }

    @Test
    public void backBeforeThePlayerStartsLeavesWithoutSaving() {
        System.setProperty("clouddb.dir", "/nonexistent");
        // With neither a label nor a readable source the player never starts, so back leaves at
        // once, with no dialog and no save.
        Player p = play(null);
        p.onBackPressed();
        assertTrue(p.isFinishing());
        assertEquals(0, history().getCount());
    }
}
