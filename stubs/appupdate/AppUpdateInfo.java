// Stand-in for the store update client: the answer to an update request (status 1 none, 2 available).
package appupdate;

import android.content.Intent;

public class AppUpdateInfo {
    public final int status;
    /** The flow's intent, offered for update type 1 only. */
    private final Intent intent;

    public AppUpdateInfo(int status, Intent intent) {
        this.status = status;
        this.intent = intent;
    }

    /** The intent that starts the flow of that update type, or null when there is none. */
    public Intent getIntent(AppUpdateOptions params) {
        return params.updateType == 1 ? intent : null;
    }
}
