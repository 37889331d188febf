// Stand-in for the YouTube player client: the player, whose calls go to its remote player.
package playerimpl;

import com.google.android.youtube.player.YouTubePlayer;

import playerservice.RemotePlayer;

public class YouTubePlayerImpl implements YouTubePlayer {
    public final RemotePlayer remotePlayer = new RemotePlayer();
}
