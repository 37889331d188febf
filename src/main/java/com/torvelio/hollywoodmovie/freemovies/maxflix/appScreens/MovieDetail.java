/*
 * Shows one video's title, description and thumbnail from the intent extras videoName, videoUrl,
 * videoThumb and videoDescp, and lets the user toggle the video in Fav_Table or start Player.
 * Favorite state is keyed by a VIDEOID equal to the videoUrl extra. It is read from the database
 * both when the screen opens and on each click, so the icon follows the table rather than a local
 * flag. Each database access goes through Main_Screen.getDatabaseHelper, which also replaces the
 * helper that Main_Screen reads.
 */
package com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.ads.VideoDatabaseHelper;

import com.torvelio.hollywoodmovie.freemovies.maxflix.R;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import com.squareup.picasso.Picasso;

public class MovieDetail extends AppCompatActivity {

    public LinearLayout playButton;
    public ImageView thumbImage, videoCardImage, favoriteButton;
    public TextView descriptionView;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_movie_detail_screen);

        playButton = findViewById(R.id.play);
        CardView thumb = findViewById(R.id.thumb);
        thumbImage = findViewById(R.id.thumb_img);
        videoCardImage = findViewById(R.id.videoidcard);
        favoriteButton = findViewById(R.id.fav_btn);
        descriptionView = findViewById(R.id.descp_tv);


        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        final ShimmerTextView titleView = findViewById(R.id.title);

        Shimmer shimmer = new Shimmer();
        shimmer.start(titleView);


        // A missing extra comes back as null; the favorite and play handlers reuse these four
        // values unchanged.
        String videoName = getIntent().getStringExtra("videoName");
        final String videoUrl = getIntent().getStringExtra("videoUrl");
        String videoThumb = getIntent().getStringExtra("videoThumb");
        final String videoDescp = getIntent().getStringExtra("videoDescp");
        descriptionView.setText(videoDescp);
        titleView.setText(videoName);
        // Both image views load the same thumbnail; a Picasso exception is printed and leaves them
        // empty.
        try {
            Picasso.get().load(videoThumb).into(videoCardImage, null);
            Picasso.get().load(videoThumb).into(thumbImage, null);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // This call also replaces Main_Screen.dbHelper, so Main_Screen's next history load uses
        // this helper.
        VideoDatabaseHelper dbHelper = Main_Screen.getDatabaseHelper(this);
        // Only the filled state is set here; a video that is not a favorite keeps the icon from
        // the layout.
        if (dbHelper.isFavorite(videoUrl)) {
            favoriteButton.setImageResource(R.drawable.ic_favorite_filled);
        }

        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click gets a fresh helper and a fresh isFavorite check, so the toggle
                // follows the table even if another screen has changed it.
                VideoDatabaseHelper dbHelper = Main_Screen.getDatabaseHelper(MovieDetail.this);
                if (dbHelper.isFavorite(videoUrl)) {
                    // Video is already in favorites
                    favoriteButton.setImageResource(R.drawable.ic_favorite_border);
                    // Deletes every Fav_Table row whose VIDEOID equals videoUrl. The icon has
                    // already switched to the border, and the toast appears only when at least one
                    // row was removed.
                    String whereClause = "VIDEOID = ?";
                    String[] whereArgs = {videoUrl};
                    SQLiteDatabase favDatabase = dbHelper.getWritableDatabase();
                    int rowsDeleted = favDatabase.delete("Fav_Table", whereClause, whereArgs);

                    if (rowsDeleted > 0) {
                        Toast.makeText(MovieDetail.this, "Removed from Watchlist", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    try {
                        SQLiteDatabase favDatabase = dbHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("TITLE", videoName);
                        values.put("THUMB", videoThumb);
                        values.put("VIDEOID", videoUrl);
                        values.put("DESCP", videoDescp);
                        // SQLiteDatabase.insert returns -1 on failure, so any other row id counts
                        // as added.
                        boolean isAdded = favDatabase.insert("Fav_Table", null, values) != -1L;

                        if (isAdded) {
                            // Video added to favorites successfully
                            favoriteButton.setImageResource(R.drawable.ic_favorite_filled);
                            Toast.makeText(MovieDetail.this, "Added to Watchlist", Toast.LENGTH_SHORT).show();
                        } else {
                            // Failed to add video to favorites
                            Toast.makeText(MovieDetail.this, "Not Added to Watchlist", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception exception) {
                        // An exception here is only printed: no toast appears and the icon is left
                        // unchanged.
                        exception.printStackTrace();
                    }
                }
            }
        });


        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Player receives the same four extras that this screen received.
                Intent intent = new Intent(MovieDetail.this, Player.class);
                intent.putExtra("videoName", videoName);
                intent.putExtra("videoThumb", videoThumb);
                intent.putExtra("videoDescp", videoDescp);
                intent.putExtra("videoUrl", videoUrl);
                startActivity(intent);
            }

        });
    }
}
