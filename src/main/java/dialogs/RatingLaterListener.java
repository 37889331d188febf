/*
 * Turns a plain view click into a dialog button click. It passes the dialog and BUTTON_NEGATIVE,
 * so the builder's listener sees a standard negative press.
 */
package dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * The negative button: hands the click to the builder's negative listener.
 */
public class RatingLaterListener implements View.OnClickListener {
    public final RatingDialogBuilder builder;
    public final Dialog dialog;

    public RatingLaterListener(RatingDialogBuilder builder, Dialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
