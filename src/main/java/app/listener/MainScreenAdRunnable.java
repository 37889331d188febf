/*
 * Shows the shared AdManager interstitial and stores the current time through
 * AdTimerPrefs.saveInterstitialTimestamp. MovieItemClickListener posts the same pair of steps
 * after its one-second delay.
 */
package app.listener;

import app.ads.AdManager;
import app.ads.AdTimerPrefs;

import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Main_Screen;

public final class MainScreenAdRunnable implements Runnable {
    public final Main_Screen screen;
    public final int action;

    public MainScreenAdRunnable(Main_Screen screen, int action) {
        this.action = action;
        this.screen = screen;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                AdManager.interstitialAd.showAd();
                // The timestamp is taken right after showAd is called, so the next interval counts
                // from the moment the ad was asked to show.
                AdTimerPrefs.saveInterstitialTimestamp(screen, System.currentTimeMillis());
                return;
            default:
                AdManager.interstitialAd.showAd();
                AdTimerPrefs.saveInterstitialTimestamp(screen, System.currentTimeMillis());
                return;
        }
    }
}
