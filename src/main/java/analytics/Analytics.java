/*
 * Routes a sponsor click by name either to the in-app game screen or to a browser Custom Tab. The
 * stored links are read from the app's shared preferences.
 */
package analytics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Gaming_Details;

/**
 * Opens a sponsor: "Qureka" opens the stored QurekaID link in a Custom Tab, "MGL" opens the
 * stored MGLLink in the game page, and any other name opens the given link in a Custom Tab.
 */
public final class Analytics {

    public static void openSponsor(Context context, String name, String link) {
        SharedPreferences sharedPref = context.getSharedPreferences("MaxFlix_SharedPref", Context.MODE_PRIVATE);
        // This branch ignores the link argument. It passes the stored link as the gameType extra,
        // which the game screen loads.
        if (name.equals("MGL")) {
            Intent intent = new Intent(context, Gaming_Details.class);
            intent.putExtra("gameType", sharedPref.getString("MGLLink", ""));
            context.startActivity(intent);
        } else {
            // Only Qureka swaps the given link for the stored one; every other name opens the
            // caller's link.
            String url = name.equals("Qureka") ? sharedPref.getString("QurekaID", "") : link;
            new CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(url));
        }
    }
}
