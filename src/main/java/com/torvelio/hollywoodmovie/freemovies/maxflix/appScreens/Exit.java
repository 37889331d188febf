/*
 * Exit confirmation screen that shows one native ad loaded through AppLovin MAX. The ad unit comes
 * from the APL_NativeExit preference key. ExitNativeAdListener receives the activity, and the
 * public ad field is what onDestroy hands back to the loader. "No" runs the normal back action and
 * "Yes" finishes the whole task stack.
 */
package com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.torvelio.hollywoodmovie.freemovies.maxflix.R;

import app.listener.ExitNativeAdListener;

public class Exit extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;
    public FrameLayout nativeAdContainer;
    public TextView nativeAdText,yesButton,noButton;
    /**
     * Null unless assigned outside this class; when set, onDestroy destroys it through adLoader.
     */
    public MaxAd ad;
    public MaxNativeAdLoader adLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_maxflix_exit);

        nativeAdContainer = findViewById(R.id.nativeAdContainer);
        nativeAdText = findViewById(R.id.nativeAdText);

        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.max_native_custom_ad_view)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_text_view)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setOptionsContentViewGroupId(R.id.ad_options_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build();

        MaxNativeAdView nativeAdView = new MaxNativeAdView(binder, this);
        SharedPreferences sharedPreferences = getSharedPreferences("MaxFlix_SharedPref", MODE_PRIVATE);
        String adUnit = sharedPreferences.getString("APL_NativeExit", "YOUR_APPLOVIN_EXIT_NATIVE_AD_UNIT_ID");

        // The loader is created in onCreate, before the buttons are wired, so onDestroy can always
        // call destroy on it.
        adLoader = new MaxNativeAdLoader(adUnit, this);
        adLoader.setNativeAdListener(new ExitNativeAdListener(this));
        adLoader.loadAd(nativeAdView);

        noButton = findViewById(R.id.nobtn);
        yesButton = findViewById(R.id.yesbtn);



        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as the system back action, which closes this screen.
                onBackPressed();
            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and every activity below it in the task that
                // shares its affinity.
                finishAffinity();
            }
        });


    }

    @Override
    public void onDestroy() {
        // The loaded ad is released before its loader.
        if (ad != null) adLoader.destroy(ad);
        adLoader.destroy();
        super.onDestroy();
    }
}
