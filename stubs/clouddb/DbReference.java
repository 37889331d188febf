// Stand-in for the hosted database client's reference (working local replacement reading JSON files).
package clouddb;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonParseException;

import database.CallError;
import database.CallResult;
import database.ContentCallback;
import events.ValueEventRegistration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A path in a database. Each registration gets one snapshot, posted to the main looper.
 */
public class DbReference {
    /** The database this path belongs to. */
    public final CloudDatabase source;
    private final List<String> path;

    DbReference(CloudDatabase source, List<String> path) {
        this.source = source;
        this.path = Collections.unmodifiableList(path);
    }

    /** The path below this one; "/" separates segments. */
    public DbReference child(String key) {
        List<String> childPath = new ArrayList<>(path);
        for (String segment : key.split("/")) {
            if (!segment.isEmpty()) childPath.add(segment);
        }
        return new DbReference(source, childPath);
    }

    /** Nothing to sync: the tree is read from its file for every snapshot. */
    public void keepSynced(boolean keep) {
    }

    /** The last path segment, or null at the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** The path segments from the root. */
    public List<String> getSpec() {
        return path;
    }

    public void addListener(ContentCallback callback) {
        addRegistration(new ValueEventRegistration(source, callback, path));
    }

    /** Posts one snapshot (or onCancelled when the database has no file) to the callback. */
    public void addRegistration(ValueEventRegistration reg) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Object tree;
            try {
                tree = reg.source.readTree();
            } catch (IOException | JsonParseException e) {
                reg.callback.onCancelled(new CallError("Permission denied: " + e));
                return;
            }
            CallResult result = new CallResult(reg.source.getRootReference(), tree);
            for (String key : reg.spec) result = result.child(key);
            reg.callback.onDataChange(result);
        });
    }
}
