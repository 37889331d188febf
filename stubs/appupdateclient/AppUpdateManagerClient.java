// Stand-in for the store update client: gives one AppUpdateManager, made on first use.
package appupdateclient;

import java.util.function.Supplier;

import appupdate.AppUpdateManager;
import appupdate.AppUpdateManagerConfig;

public class AppUpdateManagerClient {
    public final Supplier<AppUpdateManager> managerSupplier;
    private AppUpdateManager manager;

    public AppUpdateManagerClient(final AppUpdateManagerConfig config) {
        managerSupplier = new Supplier<AppUpdateManager>() {
            @Override
            public synchronized AppUpdateManager get() {
                if (manager == null) {
                    manager = new AppUpdateManager(config.context);
                }
                return manager;
            }
        };
    }
}
