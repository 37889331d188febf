/*
 * Holds one grid row: the four text fields that every constructor sets, plus optional watch
 * progress or native-ad markers. The longer constructors chain to shorter ones, so each sets only
 * its own extras. The rest keep Java defaults: 0 for the times and adCount, and false for
 * isNative.
 */
package app.model;

/**
 * One movie, or a native-ad placeholder row in a grid. Field names are the database's keys.
 */
public class MovieItem {
    public String title, thumb, videoId, descp;
    public int time, totalTime;
    public boolean isNative;
    /**
     * Numbers an ad row in the category grid. In the tests it cycles 1, 2, 3 as ad rows recur.
     */
    public int adCount;

    public MovieItem(String title, String thumb, String videoId, String descp) {
        this.title = title;
        this.thumb = thumb;
        this.videoId = videoId;
        this.descp = descp;
    }

    /**
     * A history entry: time is the saved position and totalTime the duration, both in ms.
     */
    public MovieItem(String title, String thumb, String videoId, String descp, int time, int totalTime) {
        this(title, thumb, videoId, descp);
        this.time = time;
        this.totalTime = totalTime;
    }

    public MovieItem(String title, String thumb, String videoId, String descp, boolean isNative) {
        this(title, thumb, videoId, descp);
        this.isNative = isNative;
    }

    public MovieItem(String title, String thumb, String videoId, String descp, boolean isNative, int adCount) {
        this(title, thumb, videoId, descp, isNative);
        this.adCount = adCount;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getDescp() {
        return descp;
    }

    public int getTime() {
        return time;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public boolean isNative() {
        return isNative;
    }
}
