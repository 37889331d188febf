// Stand-in for the store update client: what a client is made from.
package appupdate;

import android.content.Context;

public class AppUpdateManagerConfig {
    public final Context context;

    public AppUpdateManagerConfig(Context context, int mode) {
        this.context = context;
    }
}
