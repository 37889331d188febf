/*
 * Turns a served maintenance record into a blocking dialog on the splash screen. The node value is
 * converted to MaintenanceInfo, whose head and comment fill the title and description, and the OK
 * card closes the splash. Neither back nor an outside touch can dismiss the dialog.
 */
package app.listener;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.torvelio.hollywoodmovie.freemovies.maxflix.R;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Splash;

import app.model.MaintenanceInfo;

public class MaintenanceDialog implements database.ContentCallback {

    public final Splash splash;

    @Override
    public void onDataChange(database.CallResult result) {
        MaintenanceInfo obj = json.JsonUtils.convert(result.indexedNode.node.getValue(), MaintenanceInfo.class);
        final Dialog dialog = new Dialog(splash);
        dialog.setContentView(R.layout.custom_alert_box);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        final TextView title = dialog.findViewById(R.id.maintainTitle);
        final TextView descp = dialog.findViewById(R.id.maintainDecp);
        // If the value does not convert, the layout's default texts stay in place, but the dialog
        // is still shown.
        if (obj != null) {
            title.setText(obj.getHead());
            descp.setText(obj.getComment());
        }

        CardView btn = dialog.findViewById(R.id.okBtn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button is the only way out of the dialog, and it ends the splash activity
                // as well.
                splash.finish();
                dialog.dismiss();
            }});

        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onCancelled(database.CallError error) {}

    public MaintenanceDialog(Splash splash){
        this.splash = splash;
    }}
