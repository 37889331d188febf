/*
 * Drives the Splash activity under Robolectric through three kinds of start-up. In a normal
 * launch, the served config must land in shared preferences before Main_Screen is started and the
 * splash finishes. With every network down, a snackbar's action must retry once the network is
 * back. When the config read is refused, the splash must fall back to an offline JSON database and
 * pick its dialog from key_name and vCode. The refused helper prepares that fallback for the last
 * two tests, which loop over tables of cases.
 */
package com.torvelio.hollywoodmovie.freemovies.maxflix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Main_Screen;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Splash;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.file.Files;

public class SplashTest extends AppTestBase {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Registers this network type as connected or disconnected; the last two arguments of
     * newInstance are availability (always true) and connection (the on flag).
     */
    private static void net(ConnectivityManager cm, int type, boolean on) {
        shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, on));
    }

    @Test
    public void storesConfigThenOpensMainScreen() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The stub database posts its snapshot to the main looper, so the preferences are only
        // read after idle().
        idle();
        assertEquals(20000L, prefs().getLong("ServerAdTimer_Inter", 0));
        assertEquals(30000L, prefs().getLong("ServerQurekaTimer", 0));
        assertEquals("https://quiz.example/", prefs().getString("QurekaID", null));
        assertEquals("sample-inter-splash", prefs().getString("APL_InterSplash", null));
        advance(7000);
        assertEquals(Main_Screen.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineSnackbarRetriesWhenNetworkIsBack() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both networks go down before the activity is built, so the splash starts offline.
        net(cm, ConnectivityManager.TYPE_WIFI, false);
        net(cm, ConnectivityManager.TYPE_MOBILE, false);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        idle();
        assertEquals("No internet connection", ((TextView) splash.findViewById(R.id.snackbar_text)).getText().toString());
        // No interstitial exists while offline; the snackbar click with Wi-Fi back is what creates
        // one and stores the config.
        assertNull(splash.interstitialAd);
        net(cm, ConnectivityManager.TYPE_WIFI, true);
        splash.findViewById(R.id.snackbar_action).performClick();
        idle();
        assertNotNull(splash.interstitialAd);
        assertEquals("https://quiz.example/", prefs().getString("QurekaID", null));
    }

    /** The config read is refused, so the splash reads this offline database instead. */
    private Splash refused(String offline) throws Exception {
        // Points clouddb.dir at a temporary folder that holds only the offline file, so the stub's
        // database named default finds no file there and its reads end in onCancelled instead of
        // onDataChange.
        System.setProperty("clouddb.dir", dir.getRoot().getPath());
        // A database opened for a URL whose host is offline-db.example reads this file;
        // writeString truncates an existing file, so each loop case replaces the previous case's
        // data.
        Files.writeString(dir.getRoot().toPath().resolve("offline-db.example.json"), offline);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        idle();
        assertEquals(View.INVISIBLE, splash.progressBar.getVisibility());
        return splash;
    }

    @Test
    public void refusedConfigPicksOfflineDialogByKeyAndVersion() throws Exception {
        // Each case is key_name, vCode, the id of the text view to read and the title expected
        // there; with key A, vCode 6 brings the update dialog and vCode 5 the maintenance one, and
        // key X, flagged by a null title, shows none.
        Object[][] cases = {{"T", 9, R.id.app_title, "Moved"}, {"A", 6, R.id.maintainTitle, "Update"},
                {"A", 5, R.id.maintainTitle, "Maintain"}, {"X", 9, 0, null}};
        for (Object[] c : cases) {
            // Taken before the launch because getLatestDialog still returns the previous case's
            // dialog, so the X case can prove that no new one appeared.
            Dialog before = ShadowDialog.getLatestDialog();
            Splash splash = refused("{\"DirectMaxFlix\":{\"key_name\":\"" + c[0] + "\",\"vCode\":" + c[1] + "},"
                    + "\"MigrateMaxFlix\":{\"head\":\"Moved\",\"appLink\":\"https://new.example/\"},"
                    + "\"UpdateMaxFlix\":{\"title\":\"Update\"},\"MaintainMaxFlix\":{\"head\":\"Maintain\"}}");
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (c[3] == null) {
                assertSame(before, dialog);
                continue;
            }
            assertTrue(dialog.isShowing());
            assertEquals(c[3], ((TextView) dialog.findViewById((Integer) c[2])).getText().toString());
            if (c[0].equals("T")) {
                // Only the T dialog has an appLink; its button opens that link in an ACTION_VIEW
                // intent and finishes the splash.
                dialog.findViewById(R.id.update_btn).performClick();
                Intent open = shadowOf(splash).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, open.getAction());
                assertEquals("https://new.example/", open.getDataString());
                assertTrue(splash.isFinishing());
            }
        }
    }

    @Test
    public void offlineDialogsWithoutServedDetailsStillShowAndClose() throws Exception {
        // The offline data holds DirectMaxFlix alone; key A still gets a Maintenance dialog whose
        // button reads ok without a vCode and update_now with vCode 9, and 0 marks the T case.
        Object[][] cases = {{"A", "", R.string.ok}, {"A", ",\"vCode\":9", R.string.update_now}, {"T", "", 0}};
        for (Object[] c : cases) {
            Splash splash = refused("{\"DirectMaxFlix\":{\"key_name\":\"" + c[0] + "\"" + c[1] + "}}");
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            if ((Integer) c[2] != 0) {
                assertEquals("Maintenance", ((TextView) dialog.findViewById(R.id.maintainTitle)).getText().toString());
                assertEquals(splash.getString((Integer) c[2]), ((TextView) dialog.findViewById(R.id.okBtnText)).getText().toString());
                continue;
            }
            // With no appLink served, the T dialog's button starts no activity but still finishes
            // the splash.
            dialog.findViewById(R.id.update_btn).performClick();
            assertNull(shadowOf(splash).getNextStartedActivity());
            assertTrue(splash.isFinishing());
        }
    }
}
