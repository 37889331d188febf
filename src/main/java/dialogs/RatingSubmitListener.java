/*
 * Dialog listener that stores the never-show flag, closes the dialog and opens this app's store
 * listing.
 */
package dialogs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * "Rate now": the prompt is never shown again, and the store page of this app opens.
 */
public class RatingSubmitListener implements DialogInterface.OnClickListener {
    public final SharedPreferences.Editor editor;
    public final Activity activity;

    public RatingSubmitListener(SharedPreferences.Editor editor, Activity activity) {
        this.editor = editor;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        editor.putBoolean("never show this", true);
        // commit writes synchronously, so the flag is saved before the store app takes focus.
        editor.commit();
        dialog.dismiss();
        // If no app handles the market scheme, the same listing opens as a web page instead.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
