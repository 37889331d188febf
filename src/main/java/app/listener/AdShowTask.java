/*
 * Runnable that shows the splash screen's interstitial ad when it runs, holding that screen as its
 * only state.
 */
package app.listener;

import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Splash;

public class AdShowTask implements Runnable {

    public final Splash splash;
    @Override
    public void run() {
        splash.interstitialAd.showAd();
    }
    public  AdShowTask(Splash splash){
        this.splash = splash;
     }}
