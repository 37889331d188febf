/*
 * Launch screen that starts the AppLovin SDK and fades in the logo. When any network is connected,
 * it loads a splash interstitial and fetches the ads config through ConfigCallback. Without a
 * connection it shows a lasting snackbar whose retry action goes to a NavigationClickListener. The
 * screen hands over to Main_Screen when the interstitial is hidden or fails to display; the
 * listener methods here do not show the ad themselves.
 */
package com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;

import app.listener.AppLovinInitListener;
import app.listener.ConfigCallback;
import app.listener.DeferredStep;
import app.listener.NavigationClickListener;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.torvelio.hollywoodmovie.freemovies.maxflix.R;
import com.google.android.material.snackbar.Snackbar;

public class Splash extends AppCompatActivity implements MaxAdListener {

    public static final int STATE_NONE = 0;
    public String adUnitId;

    public ProgressBar progressBar;
    public ImageView logoView;
    public MaxInterstitialAd interstitialAd;

    /**
     * Returns false for null and true for any context that is not an Activity. For an Activity, it
     * returns true only while the activity is neither destroyed nor finishing.
     */
    public static boolean isActivityUsable(Context context) {
        return context != null && (!(context instanceof Activity) || (!((Activity) context).isDestroyed() && !((Activity) context).isFinishing()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_maxflix_splash);
        progressBar = findViewById(R.id.progress_bar);
        // Set on the SDK instance before initializeSdk runs below.
        AppLovinSdk.getInstance(this).setMediationProvider("max");

        // Runs on AsyncTask's shared background executor, off the main thread.
        AsyncTask.execute(new DeferredStep(this, 5));
        AppLovinSdk.initializeSdk(this, new AppLovinInitListener(this, 0));

        logoView = findViewById(R.id.logo);
        final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        // Even with a 0 ms delay the runnable waits in the main queue, so the logo appears after
        // onCreate returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                logoView.setVisibility(View.VISIBLE);
                logoView.startAnimation(animation);
            }
        }, 0);
        checkNetworkAndLoadAd();
    }

    public final void checkNetworkAndLoadAd() {
        // Becomes true when any network of any kind reports CONNECTED. An exception while checking
        // leaves it false, which leads to the snackbar.
        boolean haveConnectedWifi = false;
        try {
            ConnectivityManager mConnectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivity != null) {
                NetworkInfo[] netInfo = mConnectivity.getAllNetworkInfo();
                if (netInfo != null) {
                    for (NetworkInfo ni : netInfo) {
                        if (ni.getState() == NetworkInfo.State.CONNECTED)
                                haveConnectedWifi = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (haveConnectedWifi) {
            SharedPreferences prefs = getSharedPreferences("MaxFlix_SharedPref", Context.MODE_PRIVATE);
            // The unit id comes from saved preferences, and the default string is used when none
            // was stored.
            String applovinInterstitialAdId = prefs.getString("APL_InterSplash", "YOUR_APPLOVIN_INTERSTITIAL_ID");
            interstitialAd = new MaxInterstitialAd(applovinInterstitialAdId, this);
            interstitialAd.setListener(this);
            interstitialAd.loadAd();
            // The ad load and the config fetch start together, and neither waits for the other.
            new AdManager().getAdsConfig().addListener(new ConfigCallback(this));
        } else {
            // LENGTH_INDEFINITE keeps the message up until retry is tapped or the snackbar is
            // dismissed.
            Snackbar snackBar = Snackbar.make(findViewById(android.R.id.content), getString(R.string.no_network), Snackbar.LENGTH_INDEFINITE);
            snackBar.setAction(getString(R.string.retry), new NavigationClickListener(this, 0));
            FrameLayout fl = (FrameLayout) snackBar.getView();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl.getChildAt(0).getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin);
            fl.getChildAt(0).setLayoutParams(params);
            snackBar.setActionTextColor(Color.WHITE);
            // The snackbar background is made transparent, with white text and action.
            fl.setBackgroundColor(getResources().getColor(R.color.transparent));
            TextView textView = snackBar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackBar.show();
        }
    }

    /**
     * A loaded ad is not shown from here.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        // Hides the progress shown while the ad was pending, once the ad is on screen.
        AdManager.hideAdProgress(this);
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Closing the ad is the normal way forward, and finish removes the splash from the back
        // stack.
        startActivity(new Intent(this, Main_Screen.class));
        finish();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A failed display takes the same route on, so the user is not left on the splash.
        AdManager.hideAdProgress(this);
        startActivity(new Intent(this, Main_Screen.class));
        finish();
    }
}
