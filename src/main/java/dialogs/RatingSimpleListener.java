/*
 * Closes the dialog on click without calling any builder listener.
 */
package dialogs;

import android.app.Dialog;
import android.view.View;

/**
 * The positive button when the builder has no positive listener: it only closes the dialog.
 */
public class RatingSimpleListener implements View.OnClickListener {
    public final RatingDialogBuilder builder;
    public final Dialog dialog;

    public RatingSimpleListener(RatingDialogBuilder builder, Dialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
