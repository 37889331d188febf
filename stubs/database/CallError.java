// Stand-in for the hosted database client's error (working local replacement reading JSON files).
package database;

/** Why a read was refused. */
public class CallError {
    public final String message;

    public CallError(String message) {
        this.message = message;
    }
}
