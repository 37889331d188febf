// Stand-in for the hosted database client's value-event registration (working local replacement reading JSON files).
package events;

import clouddb.CloudDatabase;

import database.ContentCallback;

import java.util.List;

/**
 * A value-event registration: which database and path, and who gets the snapshot.
 */
public class ValueEventRegistration {
    public final CloudDatabase source;
    public final ContentCallback callback;
    public final List<String> spec;

    public ValueEventRegistration(CloudDatabase source, ContentCallback callback, List<String> spec) {
        this.source = source;
        this.callback = callback;
        this.spec = spec;
    }
}
