// Stand-in for the YouTube player service: no video plays; it keeps the loaded video and a position on the system clock.
package playerservice;

import android.os.RemoteException;
import android.os.SystemClock;

public class RemotePlayer {
    public String videoId;
    public boolean fullscreen;
    private int positionMillis;
    /** Uptime when playback last started, or -1 while paused. */
    private long playingSince = -1;

    /** Loads a video and plays it from startMillis. */
    public void loadVideo(String videoId, int startMillis) throws RemoteException {
        this.videoId = videoId;
        positionMillis = startMillis;
        playingSince = SystemClock.uptimeMillis();
    }

    public void setFullscreen(boolean fullscreen) throws RemoteException {
        this.fullscreen = fullscreen;
    }

    public void pause() throws RemoteException {
        positionMillis = getCurrentTimeMillis();
        playingSince = -1;
    }

    /** The start position plus the time played so far. */
    public int getCurrentTimeMillis() throws RemoteException {
        return playingSince < 0 ? positionMillis : positionMillis + (int) (SystemClock.uptimeMillis() - playingSince);
    }

    /** Always 0: there is no video to measure. */
    public int getDurationMillis() throws RemoteException {
        return 0;
    }
}
