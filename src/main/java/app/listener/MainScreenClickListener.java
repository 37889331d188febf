/*
 * Handles two kinds of tap on Main_Screen by action code. Code 0 builds a full-width dialog at the
 * bottom of the screen and wires each of its six option rows to a MoreOptionsClickListener with
 * indexes 0 to 5. Any other code starts the WatchList activity.
 */
package app.listener;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.torvelio.hollywoodmovie.freemovies.maxflix.R;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Main_Screen;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.WatchList;

public final class MainScreenClickListener implements View.OnClickListener {
    public final Main_Screen screen;
    // 0 shows the more-options dialog, anything else opens the watch list
    public final int action;

    public MainScreenClickListener(Main_Screen screen, int action) {
        this.action = action;
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                Dialog dialog = new Dialog(screen);
                dialog.setContentView(R.layout.dialog_more_option);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                // Copying the window's current attributes means only width, height and gravity
                // change, and the other dialog defaults stay as they are.
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.copyFrom(dialog.getWindow().getAttributes());
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM;
                dialog.getWindow().setAttributes(params);
                // A transparent window background lets the layout draw its own background instead
                // of the default one.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                // Each row's listener also gets the dialog so it can dismiss it before acting. The
                // index picks the option in MoreOptionsClickListener, from 0 for the watch list to
                // 5 for the privacy policy.
                dialog.findViewById(R.id.watchListLayout).setOnClickListener(new MoreOptionsClickListener(screen, dialog, 0));
                dialog.findViewById(R.id.rateUsLayout).setOnClickListener(new MoreOptionsClickListener(screen, dialog, 1));
                dialog.findViewById(R.id.shareAppLayout).setOnClickListener(new MoreOptionsClickListener(screen, dialog, 2));
                dialog.findViewById(R.id.moreAppLayout).setOnClickListener(new MoreOptionsClickListener(screen, dialog, 3));
                dialog.findViewById(R.id.disclaimerLayout).setOnClickListener(new MoreOptionsClickListener(screen, dialog, 4));
                dialog.findViewById(R.id.ppLayout).setOnClickListener(new MoreOptionsClickListener(screen, dialog, 5));
                return;
            }
            default:
                // This opens the same destination as option 0 in the dialog.
                screen.startActivity(new Intent(screen, WatchList.class));
                return;
        }
    }
}
