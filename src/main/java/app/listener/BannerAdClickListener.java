/*
 * Handles taps on the fallback banner that MainBannerAdListener places in Main_Screen's banner
 * container, passing the host's screen and a fixed label to Main_Screen.showMessage.
 */
package app.listener;

import android.view.View;

import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Main_Screen;

public final class BannerAdClickListener implements View.OnClickListener {
    public final MainBannerAdListener host;
    public final int action;

    public BannerAdClickListener(MainBannerAdListener host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // MainBannerAdListener sets action 0 after a display failure and action 1 after a load
        // failure.
        switch (action) {
            case 0:
                Main_Screen.showMessage(host.screen, "Qureka");
                return;
            default:
                Main_Screen.showMessage(host.screen, "Qureka");
                return;
        }
    }
}
