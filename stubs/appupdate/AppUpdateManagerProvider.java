// Stand-in for the store update client: holds the one shared client.
package appupdate;

import appupdateclient.AppUpdateManagerClient;

public class AppUpdateManagerProvider {
    public static AppUpdateManagerClient instance;
}
