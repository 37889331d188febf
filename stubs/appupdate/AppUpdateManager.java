// Stand-in for the store update client: no store here, so it answers "no update" unless a test offers one.
package appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;

import tasks.Task;

public class AppUpdateManager {
    private static boolean updateOffered;
    private final Context context;

    public AppUpdateManager(Context context) {
        this.context = context;
    }

    /** Test hook: when true, later requests answer that an update is available. */
    public static void offerUpdateForTest(boolean offered) {
        updateOffered = offered;
    }

    /** Status 2 with a store-page intent when an update is offered, else status 1 with none. */
    public Task requestUpdateInfo() {
        if (!updateOffered) {
            return new Task(new AppUpdateInfo(1, null));
        }
        Uri page = Uri.parse("market://details?id=" + context.getPackageName());
        return new Task(new AppUpdateInfo(2, new Intent(Intent.ACTION_VIEW, page)));
    }

    public void startFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        activity.startActivityForResult(info.getIntent(AppUpdateOptions.of(updateType)), requestCode);
    }
}
