/*
 * Mutable set of rating dialog settings. The button listeners read positiveListener and
 * negativeListener from it at click time, so those must be set before a button is pressed.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Settings of the rating dialog, filled in by the home screen before it builds the dialog.
 */
public class RatingDialogBuilder {
    public final Context context;
    public String title, description, positiveText, negativeText;
    public int iconRes;
    public boolean cancelable;
    public DialogInterface.OnClickListener positiveListener, negativeListener;

    public RatingDialogBuilder(Context context) {
        this.context = context;
    }
}
