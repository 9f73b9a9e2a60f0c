package settings;

import android.view.View;

import com.calraren.pythonide.options_section.settings.AppSettingsActivity;

/**
 * The app settings screen's clicks: kinds 0 to 2 choose the dark, light or system theme, kind 3
 * is the update check box.
 */
public class SettingsClickListener implements View.OnClickListener {
    public final AppSettingsActivity activity;
    public final int kind;

    public SettingsClickListener(AppSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            activity.preferences.putBoolean("settings_general_appupdate", activity.updateCheckBox.isChecked());
        } else {
            activity.selectedTheme = kind + 1;
            activity.applyTheme(activity.selectedTheme);
        }
    }
}
