package editor;

import android.content.SharedPreferences;
import android.view.View;

import com.calraren.pythonide.home_section.editor_settings.EditorSettingsActivity;

/**
 * The editor settings screen's clicks: kind 0 is the reset button, kind 1 a check box.
 */
public class EditorClickListener implements View.OnClickListener {
    /** Every editor setting; without them the screen and the editor fall back to the defaults. */
    private static final String[] SETTINGS = {"settings_editor_theme", "settings_editor_fontsize",
            "settings_editor_autosave", "settings_editor_separateeditors", "settings_editor_softwrap",
            "settings_editor_autocomplete", "settings_editor_enablesnippets", "settings_external_browser_port_number"};

    public final EditorSettingsActivity activity;
    public final int kind;

    public EditorClickListener(EditorSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            SharedPreferences.Editor editor = activity.settingsStore.preferences.edit();
            for (String key : SETTINGS) {
                editor.remove(key);
            }
            editor.apply();
            // The screen opens anew, without the old views' state, and shows the defaults.
            activity.startActivity(activity.getIntent());
            activity.finish();
        } else {
            activity.onCheckboxClicked(view);
        }
    }
}
