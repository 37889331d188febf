// Stand-in for the hosted database client's app object (working local replacement reading JSON files).
package appcore;

import android.content.Context;

/**
 * The started client: remembers the application context. The databases need nothing from it.
 */
public class AppInstance {
    private static AppInstance defaultApp;

    private final Context context;

    private AppInstance(Context context) {
        this.context = context;
    }

    /** Starts the client for this app; called from Application.onCreate. */
    public static AppInstance initializeApp(Context context) {
        defaultApp = new AppInstance(context.getApplicationContext());
        return defaultApp;
    }

    /** The app started by initializeApp, or null before that. */
    public static AppInstance getDefaultApp() {
        return defaultApp;
    }
}
