// Stand-in for the store update client: the answer to an update request (status 1 none, 2 available).
package purchase;

import android.content.Intent;

public class PurchaseInfo {
    public final int status;
    /** The flow's intent, offered for update type 1 only. */
    private final Intent intent;

    public PurchaseInfo(int status, Intent intent) {
        this.status = status;
        this.intent = intent;
    }

    /** The intent that starts the flow of that update type, or null when there is none. */
    public Intent getIntent(PurchaseParams params) {
        return params.updateType == 1 ? intent : null;
    }
}
