/*
 * A settings map read under the store's own lock. A read fills in defaults while initialized is
 * unset, then returns the stored Boolean for assetOnlyUpdates.
 */
package app.settings;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SettingsStore {

    public final AtomicBoolean initialized = new AtomicBoolean();
    public final Map<String, Object> values = new HashMap<String, Object>();

    /**
     * A missing or non-Boolean value reads as false.
     */
    public final boolean getAssetOnlyUpdates() {
        synchronized (this) {
            if (!initialized.get()) {
                loadSync();
            }
            Object value = values.get("assetOnlyUpdates");
            if (value instanceof Boolean) {
                return (boolean) value;
            }
            return false;
        }
    }

    private void loadSync() {
        synchronized (this) {
            values.put("assetOnlyUpdates", Boolean.FALSE);
        }
    }
}
