// Stand-in for the YouTube player client: the player and its initialization callbacks.
package com.google.android.youtube.player;

/**
 * Declares no methods here, unlike the real YouTube player, which has loadVideo, play and pause.
 */
public interface YouTubePlayer {
    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
