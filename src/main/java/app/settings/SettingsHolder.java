package app.settings;

import util.SettingsRegistry;

/**
 * One process-wide registry, created when this class is first loaded.
 */
public final class SettingsHolder {

    public static final SettingsRegistry instance = new SettingsRegistry();
}
