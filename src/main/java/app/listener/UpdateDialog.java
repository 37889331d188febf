/*
 * Shows the served update notice in the same alert layout the maintenance dialog uses, with the
 * button text switched to the update string. The node value becomes UpdateInfo for the title and
 * description, and the button opens this app's store page and then closes the splash. Neither back
 * nor an outside touch can cancel the dialog, so the button is the only way forward.
 */
package app.listener;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.torvelio.hollywoodmovie.freemovies.maxflix.R;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Splash;

import app.model.UpdateInfo;

public class UpdateDialog implements database.ContentCallback {

    public final Splash splash;

    @Override
    public void onDataChange(database.CallResult result) {

        UpdateInfo obj = json.JsonUtils.convert(result.indexedNode.node.getValue(), UpdateInfo.class);
        final Dialog dialog = new Dialog(splash);
        dialog.setContentView(R.layout.custom_alert_box);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        final TextView title = dialog.findViewById(R.id.maintainTitle);
        final TextView descp = dialog.findViewById(R.id.maintainDecp);

        TextView btntxt = dialog.findViewById(R.id.okBtnText);
        // Set before the record is checked, so the button reads as an update action even when the
        // value does not convert.
        btntxt.setText(R.string.update_now);

        // If the record does not convert, the layout's own title and description are kept.
        if (obj != null) {
            title.setText(obj.getTitle());
            descp.setText(obj.getDescp());
        }

        CardView btn = dialog.findViewById(R.id.okBtn);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The market URI is tried first; if no app handles it, ActivityNotFoundException
                // leads to the https store page for the same package name from getPackageName.
                try {
                    splash.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +
                            splash.getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    splash.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                            + splash.getPackageName())));
                }
                // Dismiss and finish run after either branch, so both the dialog and the splash
                // close once a store page is launched.
                dialog.dismiss();
                splash.finish();
            }});

        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onCancelled(database.CallError error) {}

    public UpdateDialog(Splash splash){
        this.splash = splash;
    }}
