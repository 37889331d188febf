// Stand-in for the YouTube player client: an empty view that hands out a local player for any non-empty key.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import playerimpl.YouTubePlayerImpl;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Reports success with a new player (not restored) for a non-empty key, else INVALID_KEY; posted to the main looper. */
    public void initialize(final String apiKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Any non-empty key succeeds here without contacting YouTube, while the real view
                // checks the key through the installed YouTube app.
                if (apiKey != null && !apiKey.isEmpty()) {
                    listener.onInitializationSuccess(YouTubePlayerView.this, new YouTubePlayerImpl(), false);
                } else {
                    listener.onInitializationFailure(YouTubePlayerView.this, YouTubeInitializationResult.INVALID_KEY);
                }
            }
        });
    }
}
