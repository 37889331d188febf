/*
 * Handles taps on items of Main_Screen's FlipperAdapter. Action 0 hands the item to
 * Analytics.openSponsor. Any other action leads toward MovieDetail, and the AdTimerPrefs timers
 * choose one of three paths. Those paths are a delayed interstitial, an intermediate dialog that
 * carries the detail intent, or starting the activity at once.
 */
package app.listener;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import app.ads.AdManager;
import app.ads.AdTimerPrefs;
import app.ads.InterstitialDialog;

import analytics.Analytics;

import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Main_Screen;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.MovieDetail;

import app.model.MovieItem;

public final class MovieItemClickListener implements View.OnClickListener {
    public final Main_Screen.FlipperAdapter adapter;
    public final MovieItem movie;
    // 0 opens the sponsor link, anything else opens the movie details
    public final int action;

    public MovieItemClickListener(Main_Screen.FlipperAdapter adapter, MovieItem movie, int action) {
        this.action = action;
        this.adapter = adapter;
        this.movie = movie;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // The title is trimmed before an exact, case-sensitive match. A match sends that
                // label, and any other title sends the generic sponsor label.
                boolean isQureka = movie.getTitle().trim().equals("Qureka");
                Analytics.openSponsor(adapter.context, !isQureka ? "otherSponsAd" : "Qureka", movie.getVideoId());
                return;
            }
            default: {
                // The AdManager is built before the branch, so it receives the item's title,
                // thumb, video id and description whichever path follows.
                new AdManager("Flipper", movie.getTitle(), movie.getThumb(), movie.getVideoId(), movie.getDescp());
                Main_Screen screen = adapter.getScreen();
                // Both conditions must hold. A due interstitial that is not yet ready falls
                // through to the dialog check, and then to the direct launch.
                if (AdTimerPrefs.isInterstitialAdDue(screen) && AdManager.interstitialAd.isReady()) {
                    AdManager.showAdProgress(screen);
                    // shows the interstitial after the loading dialog has been visible for a second
                    new Handler().postDelayed(() -> {
                        AdManager.interstitialAd.showAd();
                        AdTimerPrefs.saveInterstitialTimestamp(screen, System.currentTimeMillis());
                    }, 1000L);
                } else if (AdTimerPrefs.isQurekaDue(screen)) {
                    // The intent extras use the keys videoName, videoUrl, videoThumb and
                    // videoDescp, and the video id is stored under videoUrl.
                    Intent intent = new Intent(screen, MovieDetail.class);
                    intent.putExtra("videoName", movie.getTitle());
                    intent.putExtra("videoUrl", movie.getVideoId());
                    intent.putExtra("videoThumb", movie.getThumb());
                    intent.putExtra("videoDescp", movie.getDescp());
                    InterstitialDialog.showInterstitialDialog(screen, intent);
                } else {
                    Intent intent = new Intent(screen, MovieDetail.class);
                    intent.putExtra("videoName", movie.getTitle());
                    intent.putExtra("videoUrl", movie.getVideoId());
                    intent.putExtra("videoThumb", movie.getThumb());
                    intent.putExtra("videoDescp", movie.getDescp());
                    screen.startActivity(intent);
                }
                return;
            }
        }
    }
}
