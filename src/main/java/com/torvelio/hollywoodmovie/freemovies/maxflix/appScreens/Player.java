/*
 * Plays one video full screen in the YouTube player and remembers how far playback got. onCreate
 * reads the video extras and takes the saved position from history_table for that video id. It
 * then initializes the player view with an API key cached on the application or fetched from the
 * ads config. onInitializationSuccess loads the video at the saved position or at zero and goes
 * full screen. onBackPressed pauses, reads position and duration, and after a confirmed exit
 * rewrites the video's history row before finishing.
 */
package com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import app.ads.AdManager;

import com.torvelio.hollywoodmovie.freemovies.maxflix.R;
import com.torvelio.hollywoodmovie.freemovies.maxflix.classes.MyApplication;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import database.CallError;
import database.CallResult;
import database.ContentCallback;

import json.JsonUtils;

import playerexception.RemoteRuntimeException;
import playerimpl.YouTubePlayerImpl;

public class Player extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    /**
     * lastVideoUrl and savedVideoUrl stay null when history holds no row for this video.
     */
    public String apiKey, lastVideoUrl, savedVideoUrl, videoUrl, videoName, videoDescp, videoThumb;

    public YouTubePlayer youTubePlayer;
    /**
     * Stays 0 when no history row is found.
     */
    public int savedPosition;
    public YouTubePlayerView youTubePlayerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both must be set before setContentView, or requestWindowFeature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_maxflix_player);

        videoName = getIntent().getStringExtra("videoName");
        videoThumb = getIntent().getStringExtra("videoThumb");
        videoUrl = getIntent().getStringExtra("videoUrl");
        videoDescp = getIntent().getStringExtra("videoDescp");

        // String.valueOf turns a missing videoUrl extra into the text "null", so the query then
        // matches no real id. Columns 3 and 5 are read by position, so the table must keep the
        // video id and the position in those places.
        Cursor cursor = Main_Screen.dbHelper.getReadableDatabase().rawQuery("SELECT * FROM history_table WHERE VIDEOID = ?", new String[]{String.valueOf(videoUrl)});
        // If several rows match, the last one read wins.
        while (cursor.moveToNext()) {
            savedVideoUrl = cursor.getString(3);
            savedPosition = cursor.getInt(5);
        }
        cursor.close();
        lastVideoUrl = savedVideoUrl;

        this.youTubePlayerView = findViewById(R.id.youtube_player);

        // label on the application serves as the cached player key; null means it has not been
        // fetched yet in this process.
        apiKey = ((MyApplication) getApplication()).label;
        if (apiKey != null) {
            youTubePlayerView.initialize(apiKey, Player.this);
        } else {
            final AdManager adsManager = new AdManager();
            // The fetched key is stored on the application so that later players skip this fetch.
            // A cancelled fetch does nothing, and the player is then never initialized.
            adsManager.getAdsConfig().child("api").addListener(new ContentCallback() {
                @Override
                public void onDataChange(CallResult callResult) {
                    ((MyApplication) getApplication()).label = JsonUtils.convert(callResult.indexedNode.node.getValue(), String.class);
                    youTubePlayerView.initialize(JsonUtils.convert(callResult.indexedNode.node.getValue(), String.class), Player.this);
                }

                @Override
                public void onCancelled(CallError callError) {
                }
            });
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        youTubePlayer = player;
        // Resuming needs both a history entry and a row whose column 3 equals the requested id;
        // otherwise playback starts at 0.
        if (Main_Screen.dbHelper.isInHistory(videoUrl) && lastVideoUrl.equals(videoUrl)) {
            // A restored player keeps its own video and position, so nothing is loaded again.
            if (!wasRestored) {
                YouTubePlayerImpl playerImpl = (YouTubePlayerImpl) player;
                try {
                    // savedPosition holds the millisecond value written by onBackPressed. Each
                    // remote call wraps the checked RemoteException in the unchecked
                    // RemoteRuntimeException.
                    playerImpl.remotePlayer.loadVideo(videoUrl, savedPosition);
                } catch (RemoteException ex) {
                    throw new RemoteRuntimeException(ex);
                }
                try {
                    playerImpl.remotePlayer.setFullscreen(true);
                } catch (RemoteException ex) {
                    throw new RemoteRuntimeException(ex);
                }
            }
        } else if (!wasRestored) {
            YouTubePlayerImpl playerImpl = (YouTubePlayerImpl) player;
            try {
                playerImpl.remotePlayer.loadVideo(videoUrl, 0);
            } catch (RemoteException ex) {
                throw new RemoteRuntimeException(ex);
            }
            try {
                playerImpl.remotePlayer.setFullscreen(true);
            } catch (RemoteException ex) {
                throw new RemoteRuntimeException(ex);
            }
        }
    }

    /**
     * A failed initialization is ignored, so the screen stays up with no video.
     */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // apiKey is set only in onCreate, so when it was null there, this branch fetches the key
        // again instead of reading the value cached on the application.
        if (requestCode == 1) {
            if (apiKey != null) {
                youTubePlayerView.initialize(apiKey, Player.this);
            } else {
                final AdManager adsManager = new AdManager();
                adsManager.getAdsConfig().child("api").addListener(new ContentCallback() {
                    @Override
                    public void onDataChange(CallResult callResult) {
                        ((MyApplication) getApplication()).label = JsonUtils.convert(callResult.indexedNode.node.getValue(), String.class);
                        youTubePlayerView.initialize(JsonUtils.convert(callResult.indexedNode.node.getValue(), String.class), Player.this);
                    }

                    @Override
                    public void onCancelled(CallError callError) {
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Before the player has started there is no position to save, so back just leaves.
        if (youTubePlayer == null) {
            super.onBackPressed();
            return;
        }
        YouTubePlayerImpl playerImpl = (YouTubePlayerImpl) youTubePlayer;
        try {
            playerImpl.remotePlayer.pause();
        } catch (RemoteException ex) {
            throw new RemoteRuntimeException(ex);
        }
        int stopPosition;
        try {
            stopPosition = playerImpl.remotePlayer.getCurrentTimeMillis();
        } catch (RemoteException ex) {
            throw new RemoteRuntimeException(ex);
        }
        // Clamped so neither saved value is 0 or negative: a reading of 0 ms is stored as 1.
        if (stopPosition <= 0) {
            stopPosition = 1;
        }
        int videoDuration;
        try {
            videoDuration = playerImpl.remotePlayer.getDurationMillis();
        } catch (RemoteException ex) {
            throw new RemoteRuntimeException(ex);
        }
        if (videoDuration <= 0) {
            videoDuration = 1;
        }
        // Final copies, because the anonymous dialog listener can capture only effectively final
        // locals.
        final int pos = stopPosition, dur = videoDuration;

        new AlertDialog.Builder(this)
                .setMessage("Are you sure want to Exit?")
                .setCancelable(false)
                .setNegativeButton(R.string.no, null)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // An existing entry is deleted and then added again with the new position,
                        // so one row per video remains. The activity finishes only if both steps
                        // succeed; if the delete removes nothing or the add fails, the dialog
                        // closes and the player stays open.
                        if (Main_Screen.dbHelper.isInHistory(videoUrl)) {
                            int remove = Main_Screen.dbHelper.getWritableDatabase().delete("history_table", "VIDEOID = ?", new String[]{videoUrl});
                            if (remove > 0) {
                                if (Main_Screen.dbHelper.addToHistory(videoName, videoThumb, videoUrl, videoDescp, pos, dur)) {
                                    finish();
                                }
                            }
                        } else {
                            // Only this path catches errors from addToHistory; they are printed
                            // and the activity stays open.
                            try {
                                if (Main_Screen.dbHelper.addToHistory(videoName, videoThumb, videoUrl, videoDescp, pos, dur)) {
                                    finish();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }).create().show();
    }
}
