/*
 * Decides whether enough time has passed since an ad was last shown. It compares the current clock
 * with a stored timestamp against an interval that is also kept in shared preferences.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class AdTimerPrefs {

    /**
     * Shared with InterstitialDialog, which writes the sponsor timer through it.
     */
    public static SharedPreferences.Editor editor;


    public static boolean isInterstitialAdDue(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("MaxFlix_SharedPref", Context.MODE_PRIVATE);
        Long last_ad_time_long = sharedPref.getLong("AdTimer_Inter", 0L);
        Long currentTime = System.currentTimeMillis();

        // For example, a last showing at 100000 ms and a current time of 112000 ms give 12000,
        // which is under the 15000 default, so the ad is not due; a missing timestamp reads as 0,
        // so the first check is due.
        Long server_ad_time_long = context.getSharedPreferences("MaxFlix_SharedPref", Context.MODE_PRIVATE)
                .getLong("ServerAdTimer_Inter", 15000L);
        //15000 #15sec
        return currentTime - last_ad_time_long >= server_ad_time_long;
    }

    public static void saveInterstitialTimestamp(Context context, Long timestamp) {
        editor = context.getSharedPreferences("MaxFlix_SharedPref", Context.MODE_PRIVATE).edit();
        editor.putLong("AdTimer_Inter", timestamp);
        editor.apply();
    }

    public static boolean isQurekaDue(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("MaxFlix_SharedPref", Context.MODE_PRIVATE);
        Long last_ad_time_long = sharedPref.getLong("QurekaTimer", 0L);
        Long currentTime = System.currentTimeMillis();

        Long server_ad_time_long = context.getSharedPreferences("MaxFlix_SharedPref", Context.MODE_PRIVATE)
                .getLong("ServerQurekaTimer", 10000L);
        //10000 #10sec
        return currentTime - last_ad_time_long >= server_ad_time_long;
    }
}
