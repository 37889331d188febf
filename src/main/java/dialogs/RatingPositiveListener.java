/*
 * Turns a plain view click into a dialog button click with BUTTON_POSITIVE. The builder's listener
 * is read at click time, so it must already be set.
 */
package dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * The positive button when the builder has a positive listener: hands the click to it.
 */
public class RatingPositiveListener implements View.OnClickListener {
    public final RatingDialogBuilder builder;
    public final Dialog dialog;

    public RatingPositiveListener(RatingDialogBuilder builder, Dialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
