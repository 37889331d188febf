/*
 * Base for the Robolectric tests. Before each test it registers the image library's content
 * provider. After each test it clears the ad and update test switches and restores the database
 * folder property. Subclasses drive the main looper through idle and advance and read the app's
 * shared preferences through prefs.
 */
package com.torvelio.hollywoodmovie.freemovies.maxflix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import appupdate.AppUpdateManager;

/**
 * Does the host's part (the manifest's content provider) and resets the test hooks.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Captured when the test object is built, before the test changes it, and written back after
     * each test.
     */
    private final String dataDir = System.getProperty("clouddb.dir");

    @Before
    public void startHost() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void resetHooks() {
        MaxInterstitialAd.setFilledForTest(false);
        AppUpdateManager.offerUpdateForTest(false);
        System.setProperty("clouddb.dir", dataDir);
    }

    /**
     * Runs every task already queued on the main looper without moving the clock.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the main looper's clock forward and runs the tasks that come due in that time.
     */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MaxFlix_SharedPref", Context.MODE_PRIVATE);
    }
}
