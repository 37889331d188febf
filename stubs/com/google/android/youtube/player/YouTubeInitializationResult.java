// Stand-in for the YouTube player client: why a player failed to initialize.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    /**
     * Only two values; the player library's enum has more, such as SUCCESS.
     */
    INVALID_KEY, SERVICE_MISSING
}
