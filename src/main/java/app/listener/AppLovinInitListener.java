/*
 * Holds the splash screen and an action code given at construction. It receives the ad SDK's
 * initialization callback, which returns without further work.
 */
package app.listener;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Splash;

/**
 * The ad SDK's init listener. The splash loads its own ads, so nothing more happens here.
 */
public class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {
    public final Splash splash;
    public final int action;

    public AppLovinInitListener(Splash splash, int action) {
        this.splash = splash;
        this.action = action;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
    }
}
