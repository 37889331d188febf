/*
 * Carries out the chosen row of the more-options dialog that MainScreenClickListener builds. Every
 * branch dismisses the dialog first. By index, it then opens the watch list, the rating page, the
 * share sheet, the developer page, the disclaimer or the privacy policy.
 */
package app.listener;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torvelio.hollywoodmovie.freemovies.maxflix.R;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Main_Screen;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.WatchList;

import dialogs.DisclaimerHelper;

public final class MoreOptionsClickListener implements View.OnClickListener {
    public final Main_Screen screen;
    /**
     * The dialog is kept so that each branch can dismiss it before leaving it.
     */
    public final Dialog dialog;
    // index of the option row in the more-options dialog
    public final int action;

    public MoreOptionsClickListener(Main_Screen screen, Dialog dialog, int action) {
        this.action = action;
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                dialog.dismiss();
                screen.startActivity(new Intent(screen, WatchList.class));
                return;
            case 1:
                dialog.dismiss();
                // Tries the Play Store app's market scheme first. If no activity handles it, the
                // ActivityNotFoundException leads to the same listing on the web instead.
                try {
                    screen.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + screen.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    screen.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + screen.getPackageName())));
                }
                return;
            case 2: {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The share text ends with a store link built from this app's package name, and
                // the text/plain type lets any text-sharing app receive it.
                intent.putExtra(Intent.EXTRA_TEXT,
                        "Hey check out HotFlix - Free Movies in HD app at: https://play.google.com/store/apps/details?id="
                        + screen.getPackageName());
                intent.setType("text/plain");
                screen.startActivity(intent);
                return;
            }
            case 3:
                dialog.dismiss();
                // The developer id is read from the dev string resource at the time of the tap.
                screen.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id="
                        + screen.getResources().getString(R.string.dev))));
                return;
            case 4:
                dialog.dismiss();
                DisclaimerHelper.showDisclaimer(screen, false);
                return;
            // Index 5 and any other unexpected value end up here.
            default:
                dialog.dismiss();
                screen.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://privacy.example/policy")));
                return;
        }
    }
}
