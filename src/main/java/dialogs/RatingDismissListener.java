/*
 * Dialog button listener that only dismisses and writes nothing to preferences.
 */
package dialogs;

import android.content.DialogInterface;

/**
 * "Later": closes the prompt; the launch count goes on, so it comes back.
 */
public class RatingDismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
