/*
 * Shows a non-cancelable dialog that points the user to another app, built from the served record
 * converted to MigrateInfo. Its texts fill the labels, Picasso loads the icon URL into the
 * thumbnail, and the button opens the served link with an ACTION_VIEW intent before finishing the
 * splash. The record is captured when the dialog is built, so the click handler uses the same
 * object.
 */
package app.listener;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvelio.hollywoodmovie.freemovies.maxflix.R;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Splash;

import app.model.MigrateInfo;

public class MigrateDialog implements database.ContentCallback {

    public final Splash splash;

    @Override
    public void onDataChange(database.CallResult result) {
        MigrateInfo obj = json.JsonUtils.convert(result.indexedNode.node.getValue(), MigrateInfo.class);
        final Dialog dialog = new Dialog(splash);
        dialog.setContentView(R.layout.dialog_migrate);
        dialog.setCancelable(false);

        final TextView lable = dialog.findViewById(R.id.title);
        final TextView descp = dialog.findViewById(R.id.descp);
        final ImageView img = dialog.findViewById(R.id.app_thumb);
        final TextView app_name = dialog.findViewById(R.id.app_title);
        // Without parsed info, the layout's own views stay as they are.
        if (obj != null) {
            lable.setText(obj.getAppHead());
            descp.setText(obj.getComment());
            // Picasso loads asynchronously and no callback is given, so the thumbnail fills in
            // whenever the download finishes, possibly after the dialog is already visible.
            com.squareup.picasso.Picasso.get().load(obj.getAppIcon()).into(img, null);
            app_name.setText(obj.getHead());
        }

        dialog.findViewById(R.id.update_btn).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first, so it is gone before another activity starts and
                // the splash ends.
                dialog.dismiss();
                // The link is parsed as served, and the intent goes to whichever app handles that
                // URI. Without parsed info there is no link, and the button only closes the splash.
                if (obj != null) {
                    Intent iAction = new Intent(Intent.ACTION_VIEW);
                    iAction.setData(Uri.parse(obj.getAppLink()));
                    splash.startActivity(iAction);
                }

                // The splash finishes whether or not a link was opened, so it never stays open
                // after this button is pressed.
                splash.finish();
            }});
            // The dialog appears at once, while the icon may still be loading.
            dialog.show();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onCancelled(database.CallError error) {}

    public MigrateDialog(Splash splash){
        this.splash = splash;
    }}
