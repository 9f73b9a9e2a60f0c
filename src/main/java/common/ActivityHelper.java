package common;

import settings.SettingsStore;
import utils.ProVersionGate;

/**
 * Holds a screen's settings store and its pro-version gate together.
 */
public class ActivityHelper {
    public SettingsStore preferenceStore;
    public ProVersionGate proVersionGate;

    public ActivityHelper(int kind, boolean unused) {
    }
}
