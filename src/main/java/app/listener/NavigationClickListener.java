/*
 * Sends a tap to one of two activities: with clickType 0 a Splash rechecks the network and loads
 * an ad, and with any other value a WatchList goes back.
 */
package app.listener;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Splash;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.WatchList;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Must be a Splash when clickType is 0 and a WatchList otherwise, or the cast in onClick
     * throws ClassCastException.
     */
    public final Object target;
    // 0: Splash, otherwise: WatchList back navigation
    public final int clickType;

    public NavigationClickListener(AppCompatActivity activity, int clickType) {
        this.clickType = clickType;
        this.target = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (clickType) {
            case 0: {
                Splash splash = (Splash) target;
                splash.checkNetworkAndLoadAd();
                break;
            }
            default: {
                WatchList watchList = (WatchList) target;
                watchList.onBackPressed();
                break;
            }
        }
    }
}
