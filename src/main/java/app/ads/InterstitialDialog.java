/*
 * Shows a full-screen, non-cancellable promo dialog in front of a navigation. The static isMglMode
 * picks which of two sponsors' texts, logo and banner set to show, and the banner is drawn at
 * random. Tapping the content opens the sponsor through Analytics when the passed intent resolves
 * to an activity. The close button stores the time, picks the sponsor for the next dialog,
 * dismisses the dialog and only then starts the passed intent.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvelio.hollywoodmovie.freemovies.maxflix.R;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.util.Random;

import analytics.Analytics;

public class InterstitialDialog {
    /**
     * Banner pools; random.nextInt(length) picks an index from 0 to length minus 1, so 0 to 5 here
     * and 0 to 4 for the second pool.
     */
    public static int squareBanners[] = {R.drawable.square_banner1, R.drawable.square_banner2,
            R.drawable.square_banner4, R.drawable.square_banner5, R.drawable.square_banner6, R.drawable.square_banner7};
    public static int mglSquareBanners[] = {R.drawable.mgl_square1, R.drawable.mgl_square2,
            R.drawable.mgl_square3, R.drawable.mgl_square4, R.drawable.mgl_square5};
    /**
     * Starts false, so the first dialog uses the other sponsor until a close switches it.
     */
    public static boolean isMglMode;

    public static void showInterstitialDialog(Context context, Intent intent) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.row_qureka_inter);
        dialog.setCanceledOnTouchOutside(false);
        // With both flags off, back presses and outside taps cannot close it; only the close
        // button leaves.
        dialog.setCancelable(false);
        RelativeLayout clickLayout = dialog.findViewById(R.id.game_inter_ad_layout);
        ImageView logo = dialog.findViewById(R.id.game_inter_logo);
        logo.startAnimation(AnimationUtils.loadAnimation(context, R.anim.zoom_out));
        ImageView mediaView = dialog.findViewById(R.id.game_inter_mediaView);
        mediaView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_out));
        ShimmerTextView adName = dialog.findViewById(R.id.game_inter_name);

        Shimmer shimmer = new Shimmer();
        shimmer.start(adName);

        TextView topDesc = dialog.findViewById(R.id.game_inter_top_desc);

        Random random = new Random();
        if (isMglMode) {
            topDesc.setText(R.string.mgl_banner_ttl);
            adName.setText(R.string.mgl_games);
            logo.setImageResource(R.drawable.mgl_logo);
            mediaView.setImageResource(mglSquareBanners[random.nextInt(mglSquareBanners.length)]);
        } else {
            topDesc.setText(R.string.playQuiz);
            adName.setText(R.string.qureka_lite);
            logo.setImageResource(R.drawable.qureka_logo);
            mediaView.setImageResource(squareBanners[random.nextInt(squareBanners.length)]);
        }

        clickLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("QueryPermissionsNeeded")
            @Override
            public void onClick(View view) {
                // A click opens the sponsor, and only when some activity can handle the intent. It
                // does not dismiss the dialog.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    if (isMglMode) {
                        Analytics.openSponsor(context, "MGL", "");
                    } else {
                        Analytics.openSponsor(context, "Qureka", "");
                    }
                }
            }
        });


        dialog.show();

        ImageView closeBtn = dialog.findViewById(R.id.qureka_inter_close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Randomly choose between MGL and Qureka for the next dialog
                int maxRange = 21;
                int minRange = 1;
                Random r = new Random();
                // nextInt(21) + 1 gives 1 to 21, and the 11 odd values set MGL mode, so it comes
                // up slightly more than half the time: for example, 7 gives true and 8 gives
                // false.
                int qureka_mgl_switch_id = r.nextInt(maxRange) + minRange;
                isMglMode = qureka_mgl_switch_id % 2 != 0;
                // Resets the timer that AdTimerPrefs.isQurekaDue checks, so the next dialog waits
                // at least the stored interval, 10000 ms by default.
                AdTimerPrefs.editor = context.getSharedPreferences("MaxFlix_SharedPref", Context.MODE_PRIVATE).edit();
                AdTimerPrefs.editor.putLong("QurekaTimer", System.currentTimeMillis());
                AdTimerPrefs.editor.apply();
                dialog.dismiss();
                // The held navigation runs only here, after the dialog is gone.
                context.startActivity(intent);
            }


        });
    }


}
