/*
 * A Runnable whose run switches on kind and casts owner to the type that kind expects. A caller
 * must pair each kind with the matching owner, or the cast throws.
 */
package app.listener;

import app.ads.AdManager;
import app.ads.AdTimerPrefs;

import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.MovieClickListener;

/**
 * Deferred steps of the app's screens, picked by kind: 1 shows the category grid's interstitial,
 * 5 is the splash's background step, 6 shows the splash ad once the config is stored.
 */
public final class DeferredStep implements Runnable {
    public final Object owner;
    public final int kind;

    public DeferredStep(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                AdManager.interstitialAd2.showAd();
                // Records the show time in wall-clock milliseconds against the category screen,
                // reached through the click listener's adapter.
                AdTimerPrefs.saveInterstitialTimestamp(((MovieClickListener) owner).adapter.categoryMovies, System.currentTimeMillis());
                return;
            case 6:
                // Here owner must be a ConfigCallback; its splash is handed to a new AdShowTask,
                // which runs at once on this thread.
                new AdShowTask(((ConfigCallback) owner).splash).run();
                return;
            default:
                // The splash names no background work for this step.
                return;
        }
    }
}
