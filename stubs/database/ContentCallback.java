// Stand-in for the hosted database client's value listener (working local replacement reading JSON files).
package database;

public interface ContentCallback {
    void onDataChange(CallResult result);

    void onCancelled(CallError error);
}
