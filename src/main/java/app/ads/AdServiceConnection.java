package app.ads;

import android.content.ComponentName;

import tabs.TabsClient;
import tabs.TabsServiceConnection;

/**
 * Both callbacks are empty, so connecting to or losing the service triggers nothing here.
 */
public class AdServiceConnection extends TabsServiceConnection {
    @Override
    public void onCustomTabsServiceConnected(ComponentName componentName,
                                             TabsClient customTabsClient) {

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
