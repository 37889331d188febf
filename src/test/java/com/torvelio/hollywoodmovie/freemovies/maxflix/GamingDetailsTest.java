/*
 * Runs the game web screen with a game address in the gameType extra, through Robolectric's
 * WebView shadow. Back steps through web history while the current page is not the start page, and
 * asks before leaving once it is. The ask dialog's positive button finishes the screen and the
 * negative one keeps it. A load error shows a toast with the error description and an alert.
 */
package com.torvelio.hollywoodmovie.freemovies.maxflix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Gaming_Details;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class GamingDetailsTest extends AppTestBase {
    private static final String GAME = "https://games.example/";

    /**
     * Builds the screen through resume with the address it loads.
     */
    private static Gaming_Details launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gaming_Details.class).putExtra("gameType", GAME);
        return Robolectric.buildActivity(Gaming_Details.class, intent).setup().get();
    }

    @Test
    public void loadsTheGameAndBackWalksHistoryThenAsksToLeave() {
        Gaming_Details game = launch();
        ShadowWebView web = shadowOf(game.webView);
        assertEquals(GAME, web.getLastLoadedUrl());
        // Two history entries leave level2 as the current page, so one back returns to the start
        // page without a dialog.
        web.pushEntryToHistory(GAME);
        web.pushEntryToHistory(GAME + "level2");
        game.onBackPressed();
        assertEquals(GAME, game.webView.getUrl());
        assertNull(ShadowDialog.getLatestDialog());
        // Now on the start page, back asks, and confirming finishes the screen once the looper
        // runs.
        game.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void startPageAsksEvenWithHistoryAndNoStays() {
        Gaming_Details game = launch();
        ShadowWebView web = shadowOf(game.webView);
        // The current page equals the start address even though history could go back. Back must
        // not call goBack and must ask instead.
        web.pushEntryToHistory(GAME);
        web.pushEntryToHistory(GAME);
        game.onBackPressed();
        assertEquals(0, web.getGoBackInvocations());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(ask.isShowing());
        assertFalse(game.isFinishing());
    }

    @Test
    public void loadErrorShowsToastAndDialog() {
        Gaming_Details game = launch();
        // Passes an error whose description is offline; the toast text adds that description to a
        // fixed prefix.
        shadowOf(game.webView).getWebViewClient().onReceivedError(game.webView, -2, "offline", GAME);
        assertEquals("Something Went Wrong! offline", ShadowToast.getTextOfLatestToast());
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
    }
}
