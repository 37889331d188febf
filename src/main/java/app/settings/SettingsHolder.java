/*
 * Holds the one shared SettingsStore, created when this class loads.
 */
package app.settings;

public final class SettingsHolder {

    public static final SettingsStore instance = new SettingsStore();
}
