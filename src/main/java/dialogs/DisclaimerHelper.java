/*
 * Shows the disclaimer as an alert that can't be cancelled. Acceptance is recorded in the app's
 * shared preferences, and the start-up call checks that flag before showing.
 */
package dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.torvelio.hollywoodmovie.freemovies.maxflix.R;

/**
 * The disclaimer. At start-up it shows until it has been accepted once; from the menu it always
 * shows.
 */
public class DisclaimerHelper {

    public static void showDisclaimer(Activity activity, boolean atStartUp) {
        SharedPreferences sharedPref = activity.getSharedPreferences("MaxFlix_SharedPref", Context.MODE_PRIVATE);
        if (atStartUp && sharedPref.getBoolean("DisclaimerAccepted", false)) {
            return;
        }
        // Since the dialog can't be cancelled, only OK closes it. Only OK writes the accepted
        // flag, and apply saves it asynchronously.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.disclaimer_title)
                .setMessage(R.string.disclaimer_text)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) ->
                        sharedPref.edit().putBoolean("DisclaimerAccepted", true).apply())
                .show();
    }
}
