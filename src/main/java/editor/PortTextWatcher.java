/*
 * Saves the external browser port after each edit of the port field. It reads the field's whole
 * text rather than the changed span, and only afterTextChanged does any work.
 */
package editor;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.calraren.pythonide.home_section.editor_settings.EditorSettingsActivity;

/**
 * Stores the external browser port as it is typed, when it is a valid port number.
 */
public class PortTextWatcher implements TextWatcher {
    public final EditorSettingsActivity activity;
    public final EditText portEditText;

    public PortTextWatcher(EditorSettingsActivity activity, EditText portEditText) {
        this.activity = activity;
        this.portEditText = portEditText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Surrounding spaces are trimmed. Empty or non-numeric text such as "80a" is ignored, so
        // the last valid port stays stored.
        int port;
        try {
            port = Integer.parseInt(portEditText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return;
        }
        // Only values from 1 to 65535, the TCP port range, are stored; 0 or 70000 are dropped.
        if (port >= 1 && port <= 65535) {
            activity.settingsStore.preferences.edit().putInt("settings_external_browser_port_number", port).apply();
        }
    }
}
