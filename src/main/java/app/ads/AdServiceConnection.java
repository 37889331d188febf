/*
 * Custom Tabs service connection whose connect and disconnect callbacks both do nothing, so it
 * keeps no client and takes no action when the service drops.
 */
package app.ads;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

public class AdServiceConnection extends CustomTabsServiceConnection {
    @Override
    public void onCustomTabsServiceConnected(ComponentName componentName,
                                             CustomTabsClient customTabsClient) {

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
